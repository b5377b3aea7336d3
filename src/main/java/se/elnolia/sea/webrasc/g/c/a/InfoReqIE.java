/*
 * Splits a three-octet information element into fields by masking each octet. Octet 1 gives bit 8
 * and the identifier in bits 7-1, octet 2 gives the whole length, and octet 3 is split as noted
 * below. Labels 10, 20 and 30 mark the three octets.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class InfoReqIE extends LapdIE
{
    public InfoReqIE(LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        // Reads start, start+1 and start+2 whatever the length value or end holds.
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(InfoReqIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(InfoReqIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(InfoReqIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        // Octet 3 is split: 0x40 gives the indicator and the low six bits the info type; bit 8 is
        // not decoded.
        newField(InfoReqIE$Field.INDICATOR, index, i, 0x40, 30, lstFields);
        newField(InfoReqIE$Field.INFO_TYPE, index, i, 0x3F, lstFields);
        return toFieldArray(lstFields);
	}

}
