/*
 * Decodes a three-octet element: an identifier from the low seven bits of the first octet, a
 * whole-octet length, and a feature identifier from the low seven bits of octet 3. Octets beyond
 * octet 3 are not read, whatever the length says.
 */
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

    public DataField[] getFields()
    {
        if (fields != null) {
            return fields;
        }
        final List lstFields = new ArrayList();
        int index = start;
        int i = 0;
        i = byteAt(index);
        newField(FeatureActIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(FeatureActIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(FeatureActIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);

        i = byteAt(++index);
        newField(FeatureActIE$Field.FEATURE_ID, index, i, 0x7F, 30, lstFields);

        return toFieldArray(lstFields);
	}


}
