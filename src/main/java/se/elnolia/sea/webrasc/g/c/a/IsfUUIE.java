/*
 * Decodes a four-octet user-user IE from a LapdFrame, reading one byte at a time from start and
 * turning masked bit spans into DataFields, which are handed to setFields, whose result is
 * returned.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class IsfUUIE extends LapdUUIE
{
	public IsfUUIE(LapdFrame frame)
	{
		super(frame);
	}
	@Override
	public DataField[] getFields()
	{
		if (fields != null)
			return fields;
		// From here the local list shadows the inherited fields, which the check above returns
		// unchanged once it is non-null.
		ArrayList fields = new ArrayList();
		int pos = start;
		int octet = byteAt(pos);
		newField(IsfUUIE$Field.OCTET1_BIT8, pos, octet, 0x80, 10, fields);
		newField(IsfUUIE$Field.OCTET1_BITS7_1, pos, octet, 0x7F, fields);
		pos++;
		octet = byteAt(pos);
		newField(IsfUUIE$Field.OCTET2_BITS8_1, pos, octet, 0xFF, 20, fields);
		pos++;
		octet = byteAt(pos);
		// The third and fourth octets are each split into 6 bits and 2 bits by 0xFC and 0x03.
		newField(IsfUUIE$Field.OCTET3_BITS8_3, pos, octet, 0xFC, 30, fields);
		newField(IsfUUIE$Field.OCTET3_BITS2_1, pos, octet, 0x03, fields);
		pos++;
		octet = byteAt(pos);
		newField(IsfUUIE$Field.OCTET4_BITS8_3, pos, octet, 0xFC, 40, fields);
		newField(IsfUUIE$Field.OCTET4_BITS2_1, pos, octet, 0x03, fields);
		return setFields(fields);
	}
}
