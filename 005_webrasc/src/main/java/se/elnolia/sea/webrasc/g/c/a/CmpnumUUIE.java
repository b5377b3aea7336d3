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

    public DataField[] decodeFields()
    {
        // Reuses the earlier result when cachedFields is already set, so no octets are read again.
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
        // A zero extension bit means octet 3a follows; the flag is kept until after the numbering
        // plan is added.
        boolean hasExt = Util.isZeroField(addField(Field.EXT3, index, i, 0x80, 30, lstFields));

        // Created before the type of number but appended after it, because its value picks which
        // type of number field is added.
        final DataField fieldH = createField(Field.NUMBERING_PLAN, index, i, 0x0F);

        /* Numbering plan 9 reads the type of number with its own field */
        if (fieldH.intValue() == 9) {
            addSubField(Field.PRIVATE_TYPE_OF_NUMBER, index, i, 0x70, lstFields);
            if (controlFlag) {
                addSubField(Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);

            }
        } else {
            addSubField(Field.TYPE_OF_NUMBER, index, i, 0x70, lstFields);

        }
        appendField(fieldH, lstFields);
        if (hasExt) {
            /** Octet 3a follows when the extension bit is zero */
            i = octetAt(++index);
            addField(Field.EXT3A, index, i, 0x80, 31, lstFields);

            addSubField(Field.PRESENTATION, index, i, 0x60, lstFields);
            addSubField(Field.SPARE, index, i, 0x1C, lstFields);
            addSubField(Field.SCREENING, index, i, 0x03, lstFields);
        }
        // Digits collect in their own list and are merged into one field, so lstFields gets a
        // single DIGITS entry.
        final List rawCharList = new ArrayList();
        // index is incremented before each read, so the last octet read is endIndex itself.
        while (index < endIndex) {
            i = octetAt(++index);
            /** Two digits per octet, low nibble first */
            addField(Field.DIGITS, index, i, 0x0F, 40, rawCharList);
            addField(Field.DIGITS, index, i, 0xF0, 40, rawCharList);
            if (controlFlag) {
                return toFieldArray(lstFields);
            }
        }
        appendField(mergeFields(rawCharList), lstFields);
        return toFieldArray(lstFields);	}
}
