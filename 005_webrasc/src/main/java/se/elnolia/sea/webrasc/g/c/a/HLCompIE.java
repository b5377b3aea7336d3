package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Decodes coding standard, interpretation and presentation method, then characteristics and an
 * optional octet 4a.
 */
public class HLCompIE extends LapdIE
{
    public HLCompIE(final LapdFrame frame)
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

        // The coding standard is kept to label octet 4: value 2 adds NATIONAL_CHARACTERISTICS in
        // place of CHARACTERISTICS.
        final DataField fieldI = addSubField(Field.CODING_STANDARD, index, i, 0x60, lstFields);
        final int fiemdIi = fieldI.intValue();
        addSubField(Field.INTERPRETATION, index, i, 0x1C, lstFields);
        addSubField(Field.PRESENTATION_METHOD, index, i, 0x03, lstFields);

        i = octetAt(++index);
        // A zero extension bit in octet 4 means octet 4a follows with extended characteristics.
        final boolean ext = Util.isZeroField(addField(Field.EXT4, index, i, 0x80, 40, lstFields));

        if (fiemdIi == 2) {
            addSubField(Field.NATIONAL_CHARACTERISTICS, index, i, 0x7F, lstFields);
            if (LapdIE.controlFlag) {
                addSubField(Field.CHARACTERISTICS, index, i, 0x7F, lstFields);
            }
        }
        else {
            addSubField(Field.CHARACTERISTICS, index, i, 0x7F, lstFields);

        }
		
        if (ext) {
            i = octetAt(++index);
            addField(Field.EXT4A, index, i, 0x80, 41, lstFields);
            addSubField(Field.EXTENDED_CHARACTERISTICS, index, i, 0x7F, lstFields);
        }
        return toFieldArray(lstFields);
	}
}
