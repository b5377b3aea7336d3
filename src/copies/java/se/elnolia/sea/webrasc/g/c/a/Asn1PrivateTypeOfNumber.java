/*
 * Decodes a single value at offset g and labels it with Asn1PrivateTypeOfNumber$Field.ID through
 * ber.d(). When k is set, the element must pass ber.b(0) and is recorded by c(). Otherwise it must
 * pass ber.y() and is recorded by a().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PrivateTypeOfNumber extends Asn1Comp
{
	public Asn1PrivateTypeOfNumber(LapdFrame frame)
	{
		super(frame);
	}

	public Asn1PrivateTypeOfNumber(LapdFrame frame, boolean fakeSnFlag)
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
			if (!ber.b(0))
			{
				return c(childDataList);
			}

			c(ber, childDataList);

			ber.d(Asn1PrivateTypeOfNumber$Field.ID);

			return c(childDataList);
		}

		if (!ber.y())
		{
			return c(childDataList);
		}

		a(ber, childDataList);

		ber.d(Asn1PrivateTypeOfNumber$Field.ID);

		return c(childDataList);
	}
}
