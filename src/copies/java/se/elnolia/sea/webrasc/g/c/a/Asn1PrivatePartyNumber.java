/*
 * Decodes an opening element followed by two consecutive children: a type-of-number element and a
 * digits element. When k is set, the opening element only has to pass ber.b(1). Otherwise it must
 * pass ber.I() and is passed to g(). Each child must pass ber.p() and is bounded by its own
 * ber.g() end.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PrivatePartyNumber extends Asn1Comp
{
	public Asn1PrivatePartyNumber(LapdFrame frame)
	{
		super(frame);
	}

	public Asn1PrivatePartyNumber(LapdFrame frame, boolean fakeSnFlag)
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

		pos = ber.e();

		// TypeOfNumber
		ber = e(pos);
		// A failed check returns c() of what has been gathered so far, so the opening entries are
		// kept even without children.
		if (!ber.p())
		{
			return c(childDataList);
		}

		posMax = ber.g();
		childComp = new Asn1PrivateTypeOfNumber(m);
		childComp.a(f, pos, posMax);
		childDataArray = childComp.a();
		a(childDataList, childDataArray);

		// The digits element begins one past the type element's last position; for example, a type
		// element spanning 4..6 puts the digits at 7.
		pos = posMax + 1;

		// NumberDigits
		ber = e(pos);
		if (!ber.p())
		{
			return c(childDataList);
		}

		posMax = ber.g();
		childComp = new Asn1NumberDigits(m);
		childComp.a(f, pos, posMax);
		childDataArray = childComp.a();
		a(childDataList, childDataArray);

		return c(childDataList);
	}
}
