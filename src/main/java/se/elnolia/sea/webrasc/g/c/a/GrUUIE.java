/*
 * Decodes an element with identifier, length, and an octet 3 holding an extension bit and a
 * seven-bit type. A run of octets follows, each split into an extension bit and a seven-bit item.
 */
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

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(GrUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(GrUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(GrUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        newField(GrUUIE$Field.EXT3, index, i, 0x80, 30, lstFields);
        // The type is kept in n because it picks the item field for every later octet: type 3 uses
        // TYPE3_ITEM, and any other type uses ITEM.
        final int n = newField(GrUUIE$Field.TYPE, index, i, 0x7F, lstFields).getValue();

        // Read octets until one has its extension bit set
        while (true) {
            i = byteAt(++index);
            // ext is true when bit 8 of this octet is zero.
            final boolean ext = Util.isZeroField(newField(GrUUIE$Field.EXT4, index, i, 0x80, 40, lstFields));
            if (n == 3) {
                newField(GrUUIE$Field.TYPE3_ITEM, index, i, 0x7F, lstFields);
            }
            else {
                newField(GrUUIE$Field.ITEM, index, i, 0x7F, lstFields);

            }
            while (!ext) {
                if (!LapdIE.controlFlag) {
                    return toFieldArray(lstFields);
                }
            }

        }//end while
	}
}
