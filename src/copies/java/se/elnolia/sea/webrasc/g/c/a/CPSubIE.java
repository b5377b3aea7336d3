/*
 * Decodes a subaddress element from a LapdFrame: header octets, then an octet split into bit 8,
 * bits 7-5, bit 4 and bits 3-1, followed by whole-byte information octets up to h.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CPSubIE extends LapdIE
{
	public CPSubIE(LapdFrame frame)
	{
		super(frame);
	}

	@Override
	public DataField[] a()
	{
		if (i != null)
		{
			return i;
		}

		ArrayList<DataField> datafields = new ArrayList<DataField>();
		ArrayList<DataField> dataArray = new ArrayList<DataField>();

		int offset = g,

		endoffset = b(offset);
		a(CPSubIE$Field.a, offset, endoffset, 128, 10, datafields);

		a(CPSubIE$Field.b, offset, endoffset, 127, datafields);

		offset += 1;
		endoffset = b(offset);
		a(CPSubIE$Field.c, offset, endoffset, 255, 20, datafields);

		offset += 1;

		endoffset = b(offset);

		a(CPSubIE$Field.d, offset, endoffset, 128, 30, datafields);
		a(CPSubIE$Field.e, offset, endoffset, 112, datafields);
		a(CPSubIE$Field.f, offset, endoffset, 8, datafields);
		a(CPSubIE$Field.g, offset, endoffset, 7, datafields);

		offset += 1;

		endoffset = b(offset);

		// Only this first information octet is also listed in datafields; it and every later octet
		// build dataArray, which b receives once the loop is done.
		DataField field = a(CPSubIE$Field.h, offset, endoffset, 255, 40, dataArray);
		datafields.add(field);

		// collect the remaining octets of the element
		while (offset < h)
		{
			offset++;
			endoffset = b(offset);
			a(CPSubIE$Field.h, offset, endoffset, 255, dataArray);
		}

		b(dataArray);

		DataField[] result = c(datafields);

		return result;
	}
}
