/*
 * Decodes a number element from a LapdFrame into DataField entries: two header octets, then a
 * type/plan octet whose plan value picks which type field is used, then every remaining octet as a
 * digit. The digits are gathered into a separate list that b handles once they are all read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class CLDPNumIE extends LapdIE
{
	public CLDPNumIE(LapdFrame frame)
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
		a(CLDPNumIE$Field.a, offset, endoffset, 128, 10, datafields);

		a(CLDPNumIE$Field.b, offset, endoffset, 127, datafields);

		offset += 1;
		endoffset = b(offset);
		a(CLDPNumIE$Field.c, offset, endoffset, 255, 20, datafields);

		offset += 1;
		endoffset = b(offset);

		a(CLDPNumIE$Field.d, offset, endoffset, 128, 30, datafields);

		// The plan bits (mask 15) are read first without being listed, so their value can choose
		// the type field; the plan field is appended right after it, which keeps type before plan
		// in the output.
		DataField field = a(CLDPNumIE$Field.g, offset, endoffset, 15);
		int numberingPlan = field.i();

		if (numberingPlan == 9)
		{
			// Plan value 9 reads bits 7-5 (7 << 4 = 112) as field f; any other plan reads the same
			// bits as field e.
			a(CLDPNumIE$Field.f, offset, endoffset, 7 << 4, datafields);
		}
		else
		{
			a(CLDPNumIE$Field.e, offset, endoffset, 7 << 4, datafields);
		}

		a(field, datafields);

		offset += 1;

		endoffset = b(offset);

		a(CLDPNumIE$Field.h, offset, endoffset, 128, 40, datafields);

		// The first digit octet goes into dataArray and is also listed in datafields; the loop
		// adds each further octet up to h only to dataArray.
		DataField field0 = a(CLDPNumIE$Field.i, offset, endoffset, 127, dataArray);

		datafields.add(field0);

		// collect the remaining octets of the element
		while (offset < h)
		{
			offset++;
			endoffset = b(offset);
			a(CLDPNumIE$Field.i, offset, endoffset, 127, dataArray);
		}

		b(dataArray);

		DataField[] result = c(datafields);
		return result;
	}
}
