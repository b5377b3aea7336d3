/*
 * Decodes a facility element: the identifier octet, the length octet, then octet 3 split into the
 * extension bit, two spare bits and a five-bit protocol profile (mask 0x1F). The remaining octets,
 * from the one after octet 3 through end, are handed to an Asn1Comp, whose fields are appended
 * after the header fields.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

public class FacilityIE extends LapdIE
{

    public FacilityIE(final LapdFrame frame)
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
        newField(FacilityIE$Field.OCTET1_BIT8, index, i, 0x80, 10, lstFields);
        newField(FacilityIE$Field.IE_IDENTIFIER, index, i, 0x7F, lstFields);
        i = byteAt(++index);
        newField(FacilityIE$Field.LENGTH, index, i, 0xFF, 20, lstFields);

        i = byteAt(++index);
        newField(FacilityIE$Field.EXT3, index, i, 0x80, 30, lstFields);
        newField(FacilityIE$Field.SPARE, index, i, 0x60, lstFields);
        newField(FacilityIE$Field.PROTOCOL_PROFILE, index, i, 0x1F, lstFields);

        // When octet 3 is the last octet, index equals end and only the header fields are
        // returned.
        if (index < end) {
            final Asn1Comp component = new Asn1Comp(frame);
            component.setBuffer(data, index + 1, end);
            appendFields(lstFields, component.getFields());
        }//end if
        return toFieldArray(lstFields);

    }

}
