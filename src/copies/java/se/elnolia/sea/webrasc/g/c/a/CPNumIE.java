/*
 * Decodes a number element from a LapdFrame into DataField entries, with an optional octet after
 * the type/plan octet. That octet is read only when Util.a on the type/plan octet's bit-8 field
 * returns true. Every octet after that is a digit, collected until offset reaches h.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class CPNumIE extends LapdIE
{
	public CPNumIE(LapdFrame frame)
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

		DataField df = null;

		int offset = g,

		endoffset = b(offset);
		a(CPNumIE$Field.a, offset, endoffset, 128, 10, datafields);

		a(CPNumIE$Field.b, offset, endoffset, 127, datafields);

		offset += 1;
		endoffset = b(offset);
		a(CPNumIE$Field.c, offset, endoffset, 255, 20, datafields);

		offset += 1;
		endoffset = b(offset);

		df = a(CPNumIE$Field.d, offset, endoffset, 128, 30, datafields);
		boolean xbit = (Util.a(df));

		// Reading the plan bits (mask 15) before the type bits lets plan value 9 pick field f over
		// e for the 112 mask; the plan field is listed only afterwards, so type still comes first.
		DataField field = a(CPNumIE$Field.g, offset, endoffset, 15);
		int numberingPlan = field.i();

		if (numberingPlan == 9)
		{
			a(CPNumIE$Field.f, offset, endoffset, 7 << 4, datafields);
		}
		else
		{
			a(CPNumIE$Field.e, offset, endoffset, 7 << 4, datafields);
		}

		a(field, datafields);
		// If xbit is set, the extra octet gives bit 8, bits 7-6, bits 5-3 (28) and bits 2-1;
		// otherwise offset only advances once before the digit group.
		if (xbit)
		{

			offset += 1;

			endoffset = b(offset);

			a(CPNumIE$Field.h, offset, endoffset, 128, 31, datafields);
			a(CPNumIE$Field.i, offset, endoffset, 96, datafields);
			a(CPNumIE$Field.j, offset, endoffset, 28, datafields);
			a(CPNumIE$Field.k, offset, endoffset, 3, datafields);
		}

		offset += 1;

		endoffset = b(offset);

		a(CPNumIE$Field.l, offset, endoffset, 128, 40, datafields);

		// The first digit is listed in datafields and also begins dataArray; the loop appends only
		// to dataArray, and b then runs on the complete set.
		DataField field0 = a(CPNumIE$Field.m, offset, endoffset, 127, dataArray);

		datafields.add(field0);

		// collect the remaining octets of the element
		while (offset < h)
		{
			offset++;
			endoffset = b(offset);
			a(CPNumIE$Field.m, offset, endoffset, 127, dataArray);
		}

		b(dataArray);

		DataField[] result = c(datafields);
		return result;
	}
}
