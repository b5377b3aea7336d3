package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Single-octet element with no length octet: bit 8, a three-bit identifier under 0x70 and the
 * congestion level in the low four bits.
 */
public class CongLevelIE extends LapdIE
{
    public CongLevelIE(final LapdFrame frame)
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
        addSubField(Field.IE_IDENTIFIER, index, i, 0x70, lstFields);
        addSubField(Field.CONGESTION_LEVEL, index, i, 0x0F, lstFields);
        return toFieldArray(lstFields);

    }

}
