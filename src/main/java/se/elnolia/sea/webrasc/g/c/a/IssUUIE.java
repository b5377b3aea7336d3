/*
 * Decodes a three-octet user-user IE from a LapdFrame: it has the same header as IsfUUIE, then one
 * octet split into bits 8-4 and bits 3-1.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class IssUUIE extends LapdUUIE
{
	public IssUUIE(LapdFrame frame)
	{
		super(frame);
	}
	@Override
	public DataField[] getFields()
	{
		if (fields != null)
			return fields;
		ArrayList fields = new ArrayList();
		int pos = start;
		int octet = byteAt(pos);
		newField(IssUUIE$Field.OCTET1_BIT8, pos, octet, 0x80, 10, fields);
		newField(IssUUIE$Field.OCTET1_BITS7_1, pos, octet, 0x7F, fields);
		pos++;
		octet = byteAt(pos);
		// The length octet is taken whole with mask 0xFF, and no later read depends on its value.
		newField(IssUUIE$Field.OCTET2_BITS8_1, pos, octet, 0xFF, 20, fields);
		pos++;
		octet = byteAt(pos);
		// The third octet is split into 5 bits and 3 bits by 0xF8 and 0x07.
		newField(IssUUIE$Field.OCTET3_BITS8_4, pos, octet, 0xF8, 30, fields);
		newField(IssUUIE$Field.OCTET3_BITS3_1, pos, octet, 0x07, fields);
		return setFields(fields);
	}
}
