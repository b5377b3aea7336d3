/*
 * Decodes an opening element, then a currency element checked by ber.a(2, 0, 1), then an amount
 * element checked by ber.a(2, 1, 2). When k is set, the opening element only has to pass ber.b(1).
 * Otherwise it must pass ber.I() and is passed to g().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedCurrency extends Asn1Comp
{
	public Asn1RecordedCurrency(LapdFrame frame)
	{
		super(frame);
	}

	public Asn1RecordedCurrency(LapdFrame frame, boolean fakeSnFlag)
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

		DataField childDataArray[] = null;
		Asn1Comp childComp = null;
		int offset = g;
		int pos = offset, posMax = offset + h;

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

		// currency
		if (!ber.a(2, 0, 1))
		{
			return c(childDataList);
		}
		g(ber, childDataList);

		// The currency element gets two labels, ID2 through e() and ID1 through d(). Its ber.g()
		// end fixes where the amount starts.
		ber.e(Asn1RecordedCurrency$Field.ID2);
		posMax = ber.g();
		ber.d(Asn1RecordedCurrency$Field.ID1);
		c(ber, childDataList);

		pos = posMax + 1;

		// amount
		ber = e(pos);
		if (!ber.a(2, 1, 2))
		{
			return c(childDataList);
		}
		g(ber, childDataList);

		ber.e(Asn1RecordedCurrency$Field.ID2);
		posMax = ber.g();
		// The amount's span pos..posMax is handed to an Asn1Amount built with true, and its fields
		// are appended.
		childComp = new Asn1Amount(m, true);
		childComp.a(f, pos, posMax);
		childDataArray = childComp.a();
		a(childDataList, childDataArray);

		return c(childDataList);
	}
}
