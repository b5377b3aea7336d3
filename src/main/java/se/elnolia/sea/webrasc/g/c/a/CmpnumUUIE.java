package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes the element octet by octet: identifier, length, the numbering plan and type of number
 * octet, an optional octet 3a, then digits packed two per octet.
 */
public class CmpnumUUIE extends LapdUUIE
{

    public CmpnumUUIE(final LapdFrame frame)
    {
        super(frame);
    }

    public DataField[] getFields()
    {
        // Reuses the earlier result when fields is already set, so no octets are read again.
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(CmpnumUUIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(CmpnumUUIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(CmpnumUUIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);

        i = byteAt(++index);
        // A zero extension bit means octet 3a follows; the flag is kept until after the numbering
        // plan is added.
        boolean hasExt = Util.isZeroField(newField(CmpnumUUIE$Field.EXT3, index, i, 0x80, 30, lstFields));

        // Created before the type of number but appended after it, because its value picks which
        // type of number field is added.
        final DataField fieldH = newField(CmpnumUUIE$Field.NUMBERING_PLAN, index, i, 0x0F);

        /* Numbering plan 9 reads the type of number with its own field */
        if (fieldH.getValue() == 9) {
            newField(CmpnumUUIE$Field.PRIVATE_TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            if (controlFlag) {
                newField(CmpnumUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);

            }
        } else {
            newField(CmpnumUUIE$Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);

        }
        addField(fieldH, lstFields);
        if (hasExt) {
            /** Octet 3a follows when the extension bit is zero */
            i = byteAt(++index);
            newField(CmpnumUUIE$Field.EXT3A, index, i, 0x80, 31, lstFields);

            newField(CmpnumUUIE$Field.PRESENTATION, index, i, 0x60, lstFields);
            newField(CmpnumUUIE$Field.SPARE, index, i, 0x1C, lstFields);
            newField(CmpnumUUIE$Field.SCREENING, index, i, 0x03, lstFields);
        }
        // Digits collect in their own list and are merged into one field, so lstFields gets a
        // single DIGITS entry.
        final List rawCharList = new ArrayList();
        // index is incremented before each read, so the last octet read is end itself.
        while (index < end) {
            i = byteAt(++index);
            /** Two digits per octet, low nibble first */
            newField(CmpnumUUIE$Field.DIGITS, index, i, 0x0F, 40, rawCharList);
            newField(CmpnumUUIE$Field.DIGITS, index, i, 0xF0, 40, rawCharList);
            if (controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        addField(chainFromList(rawCharList), lstFields);
        return toFieldArray(lstFields);	}
}
