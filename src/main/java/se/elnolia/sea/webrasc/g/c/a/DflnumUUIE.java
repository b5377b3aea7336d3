/*
 * Decodes a number element in this order: identifier, length, and an octet with the extension bit,
 * type of number and numbering plan. An optional octet 3a with presentation, spare and screening
 * bits comes next, then digit nibbles up to end. The header fields go straight into lstFields; the
 * digits collect in rawCharList and become a single chained field added at the end. When
 * controlFlag is set, the loop returns after the first digit octet without adding any digits.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class DflnumUUIE extends LapdUUIE
{
    public DflnumUUIE(final LapdFrame frame)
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
        newField(DflnumUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(DflnumUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(DflnumUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        // hasExt is true when bit 8 of octet 3 is zero, and only then is octet 3a read before the
        // digits.
        boolean hasExt = Util.isZeroField(newField(DflnumUUIE$Field.EXT3, index, i, 0x80, 30, lstFields));
        final DataField fieldH = newField(DflnumUUIE$Field.NUMBERING_PLAN, index, i, 0x0F);
        /* Numbering plan 9 reads the type of number with its own field */
        if (fieldH.getValue() == 9) {
            newField(DflnumUUIE$Field.PRIVATE_TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            if (controlFlag) {
                newField(DflnumUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            }
        }
        else {
            newField(DflnumUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);
        }
        addField(fieldH, lstFields);
        // Example with start 0 and end 5: if octet 3a is present, it is read at 3 and the digits
        // come from octets 4 and 5. Without it, the digits come from 3, 4 and 5.
        if (hasExt) {
            i = byteAt(++index);
            newField(DflnumUUIE$Field.EXT3A, index, i, 0x80, 31, lstFields);
            newField(DflnumUUIE$Field.PRESENTATION, index, i, 0x60, lstFields);
            newField(DflnumUUIE$Field.SPARE, index, i, 0x1C, lstFields);
            newField(DflnumUUIE$Field.SCREENING, index, i, 0x03, lstFields);
        }
        final List rawCharList = new ArrayList();
        // Reads low then high nibble of each octet up to and including end, since index advances
        // before each read.
        while (index < end) {
            i = byteAt(++index);
            newField(DflnumUUIE$Field.DIGITS, index, i, 0x0F, 40, rawCharList);
            newField(DflnumUUIE$Field.DIGITS, index, i, 0xF0, 40, rawCharList);
            if (controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        addField(chainFromList(rawCharList), lstFields);
        return toFieldArray(lstFields);
	}

}
