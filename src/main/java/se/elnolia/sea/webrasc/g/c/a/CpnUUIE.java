/*
 * Decodes a number element into fields in this order: the identifier octet, the length octet, and
 * an octet holding the extension bit, type of number and numbering plan, followed by packed digits
 * through end. No octet 3a is read, whatever the extension bit holds, so the digits start right
 * after octet 3. The digit nibbles are gathered in their own list and merged by chainFromList into
 * one field, which is appended last.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CpnUUIE extends LapdUUIE
{
    public CpnUUIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = this.start;
        int i = 0;
        i = byteAt(index);
        newField(CpnUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(CpnUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(CpnUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        newField(CpnUUIE$Field.EXT3, index, i, 0x80, 30, lstFields);

        // The numbering plan is decoded first only to choose the type-of-number field. It is added
        // after that field, so the list keeps the high bits (0x70) before the low bits (0x0F).
        final DataField fieldH = newField(CpnUUIE$Field.NUMBERING_PLAN, index, i, 0x0F);
        /* Numbering plan 9 reads the type of number with its own field */
        if (fieldH.getValue() == 9) {
            newField(CpnUUIE$Field.PRIVATE_TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            if (controlFlag) {
                newField(CpnUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            }
        }
        else {
            newField(CpnUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);
        }
        addField(fieldH, lstFields);
        // Digits are read low nibble then high nibble, through end inclusive, and merged into one
        // field.
        final List rawCharList = new ArrayList();
        while (index < end) {
            i = byteAt(++index);
            newField(CpnUUIE$Field.DIGITS, index, i, 0x0F, 40, rawCharList);
            newField(CpnUUIE$Field.DIGITS, index, i, 0xF0, 40, rawCharList);
            if (LapdIE.controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        addField(chainFromList(rawCharList), lstFields);

        return toFieldArray(lstFields);
	}
  }
