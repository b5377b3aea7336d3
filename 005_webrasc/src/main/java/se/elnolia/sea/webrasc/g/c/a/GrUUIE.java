package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class GrUUIE extends LapdUUIE
{
    public GrUUIE(final LapdFrame frame)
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
        addField(Field.EXT3, index, i, 0x80, 30, lstFields);
        // The type from octet 3 decides the labels: type 3 adds later octets as TYPE3_ITEM, others
        // as ITEM.
        final int n = addSubField(Field.TYPE, index, i, 0x7F, lstFields).intValue();

        // Read octets until one has its extension bit set
        while (true) {
            i = octetAt(++index);
            // A zero extension bit means another octet follows this one.
            final boolean ext = Util.isZeroField(addField(Field.EXT4, index, i, 0x80, 40, lstFields));
            if (n == 3) {
                addSubField(Field.TYPE3_ITEM, index, i, 0x7F, lstFields);
            }
            else {
                addSubField(Field.ITEM, index, i, 0x7F, lstFields);

            }
            while (!ext) {
                if (!LapdIE.controlFlag) {
                    return toFieldArray(lstFields);
                }
            }

        }//end while
	}
}
