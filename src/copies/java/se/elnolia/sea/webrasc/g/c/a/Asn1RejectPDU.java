/*
 * Decodes an opening element, chosen by k as in the sibling classes, then a first element, then a
 * second element that must pass ber.a(2, 0, {0, 1, 2, 3}). The first element is labelled ID1 when
 * ber.B() holds and left unlabelled when ber.C() holds.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RejectPDU extends Asn1Comp
{
	public Asn1RejectPDU(LapdFrame frame)
	{
		super(frame);
	}

	public Asn1RejectPDU(LapdFrame frame, boolean fakeSnFlag)
	{
		super(frame, fakeSnFlag);
	}

	public DataField[] a()
	{
		if (i != null)
		{
			return i;
		}

		ArrayList<DataField> childDataList = new ArrayList<DataField>();

		int offset = g;
		int pos = offset;

		Asn1Comp$BER ber = e(pos);

		if (k)
		{
			if (!ber.b(1))
			{
				return c(childDataList);
			}
		}
		else
		{
			if (!ber.I())
			{
				return c(childDataList);
			}
			g(ber, childDataList);
		}

		ber = e(ber.e());

		if (ber.B())
		{
			a(ber, childDataList);
			ber.d(Asn1RejectPDU$Field.ID1);
		}
		else if (ber.C())
		{
			a(ber, childDataList);
		}
		else
		{
			// If neither B() nor C() matches, decoding stops before the second element.
			return c(childDataList);
		}

		ber = e(ber.g() + 1);

		if (!ber.a(2, 0, new int[] {0, 1, 2, 3}))
		{
			return c(childDataList);
		}
		a(ber, childDataList);

		// The second element's label follows n(): 0 gives ID2, 1 gives ID3, 2 gives ID4 and 3
		// gives ID5.
		switch (ber.n())
		{
			case 0:
			ber.d(Asn1RejectPDU$Field.ID2);
			break;

			case 1:
			ber.d(Asn1RejectPDU$Field.ID3);
			break;

			case 2:
			ber.d(Asn1RejectPDU$Field.ID4);
			break;

			case 3:
			ber.d(Asn1RejectPDU$Field.ID5);
			break;
		}

		return c(childDataList);
	}
}
