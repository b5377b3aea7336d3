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

    /**
     * Year, month, day, hour and minute are read unconditionally, one whole octet each, at fixed
     * offsets after the length.
     */
    public DataField[] decodeFields()
    {
        if (cachedFields != null) {
            return cachedFields;
        }
        final List lstFields = new ArrayList();
        int index = startIndex;
        int i = 0;
        i = octetAt(index);
        addField(Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        addSubField(Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = octetAt(++index);
        addField(Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = octetAt(++index);
        addField(Field.YEAR, index, i, 0xFF, 30, lstFields);
        i = octetAt(++index);
        addField(Field.MONTH, index, i, 0xFF, 40, lstFields);
        i = octetAt(++index);
        addField(Field.DAY, index, i, 0xFF, 50, lstFields);
        i = octetAt(++index);
        addField(Field.HOUR, index, i, 0xFF, 60, lstFields);
        i = octetAt(++index);
        addField(Field.MINUTE, index, i, 0xFF, 70, lstFields);
        // The second is optional and is decoded only when the element goes past the minute octet.
        if (index < endIndex) {


            i = octetAt(++index);
            addField(Field.SECOND, index, i, 0xFF, 80, lstFields);
        }//end if  
        return toFieldArray(lstFields);		
    }	
}
