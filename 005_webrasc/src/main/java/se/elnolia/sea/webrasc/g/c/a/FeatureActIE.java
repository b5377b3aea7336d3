package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class FeatureActIE extends LapdIE
{
    public FeatureActIE(final LapdFrame frame)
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
        // Only the low seven bits of octet 3 are taken; bit 8 gets no field, and octets after
        // octet 3 are not decoded.
        addField(Field.FEATURE_ID, index, i, 0x7F, 30, lstFields);

        return toFieldArray(lstFields);
	}


}
