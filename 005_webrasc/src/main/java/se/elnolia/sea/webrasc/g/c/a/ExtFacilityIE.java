package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Same layout as FacilityIE, decoded here in full rather than through super: identifier, length,
 * protocol profile octet, then an ASN.1 component.
 */
public class ExtFacilityIE extends FacilityIE
{

    public ExtFacilityIE(final LapdFrame frame)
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
        addSubField(Field.SPARE, index, i, 0x60, lstFields);
        addSubField(Field.PROTOCOL_PROFILE, index, i, 0x1F, lstFields);

        // Octets after the profile octet go to an Asn1Comp from index + 1 to endIndex; their
        // fields follow the header fields.
        if (index < endIndex) {
            final Asn1Comp component = new Asn1Comp(frame);
            component.decode(frameData, index + 1, endIndex);
            appendAll(lstFields, component.getFields());     
		}//end if
        return toFieldArray(lstFields);
		
    }
    

}
