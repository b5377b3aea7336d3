/*
 * Decodes an element whose octet 3 holds the extension bit, coding standard, interpretation and
 * presentation method, and whose octet 4 holds a seven-bit characteristics value. The coding
 * standard chooses which characteristics field octet 4 is decoded into. Bit 8 of octet 4 decides
 * whether an octet 4a with extended characteristics follows. No octets after that are read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class HLCompIE extends LapdIE
{
    public HLCompIE(final LapdFrame frame)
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
        newField(HLCompIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(HLCompIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);

        i = byteAt(++index);
        newField(HLCompIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);
        i = byteAt(++index);
        newField(HLCompIE$Field.EXT3, index, i, 0x80, 30, lstFields);

        final DataField fieldI = newField(HLCompIE$Field.CODING_STANDARD, index, i, 0x60, lstFields);
        final int fiemdIi = fieldI.getValue();
        newField(HLCompIE$Field.INTERPRETATION, index, i, 0x1C, lstFields);
        newField(HLCompIE$Field.PRESENTATION_METHOD, index, i, 0x03, lstFields);

        i = byteAt(++index);
        final boolean ext = Util.isZeroField(newField(HLCompIE$Field.EXT4, index, i, 0x80, 40, lstFields));

        // Only coding standard value 2 switches octet 4 to NATIONAL_CHARACTERISTICS. With
        // controlFlag set, the octet is decoded as both fields.
        if (fiemdIi == 2) {
            newField(HLCompIE$Field.NATIONAL_CHARACTERISTICS, index, i, 0x7F, lstFields);
            if (LapdIE.controlFlag) {
                newField(HLCompIE$Field.CHARACTERISTICS, index, i, 0x7F, lstFields);
            }
        }
        else {
            newField(HLCompIE$Field.CHARACTERISTICS, index, i, 0x7F, lstFields);

        }
		
        // Octet 4a is read when bit 8 of octet 4 is zero.
        if (ext) {
            i = byteAt(++index);
            newField(HLCompIE$Field.EXT4A, index, i, 0x80, 41, lstFields);
            newField(HLCompIE$Field.EXTENDED_CHARACTERISTICS, index, i, 0x7F, lstFields);
        }
        return toFieldArray(lstFields);
	}
}
