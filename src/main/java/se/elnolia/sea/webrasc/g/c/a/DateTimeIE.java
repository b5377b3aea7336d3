/*
 * Decodes a date and time element as one field per octet: identifier, length, then year, month,
 * day, hour and minute at start + 2 to start + 6, each taken as a whole octet. Seconds are
 * optional.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DateTimeIE extends LapdIE
{

    public DateTimeIE(final LapdFrame frame)
    {
        super(frame);

    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(DateTimeIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(DateTimeIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(DateTimeIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        newField(DateTimeIE$Field.YEAR, index, i, 0xFF, 30, lstFields);
        i = byteAt(++index);
        newField(DateTimeIE$Field.MONTH, index, i, 0xFF, 40, lstFields);
        i = byteAt(++index);
        newField(DateTimeIE$Field.DAY, index, i, 0xFF, 50, lstFields);
        i = byteAt(++index);
        newField(DateTimeIE$Field.HOUR, index, i, 0xFF, 60, lstFields);
        i = byteAt(++index);
        newField(DateTimeIE$Field.MINUTE, index, i, 0xFF, 70, lstFields);
        // Seconds are read only when octets remain. With end = start + 7, the minute sits at start
        // + 6, which is below end, so start + 7 becomes SECOND. With end = start + 6, nothing more
        // is read.
        if (index < end) {


            i = byteAt(++index);
            newField(DateTimeIE$Field.SECOND, index, i, 0xFF, 80, lstFields);
        }//end if  
        return toFieldArray(lstFields);		
    }	
}
