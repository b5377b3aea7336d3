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
        // Octet 3 is split: 0x40 gives the indicator and the low six bits the info type; bit 8 is
        // not decoded.
        addField(Field.INDICATOR, index, i, 0x40, 30, lstFields);
        addField(Field.INFO_TYPE, index, i, 0x3F, 30, lstFields);
        return toFieldArray(lstFields);
	}

}
