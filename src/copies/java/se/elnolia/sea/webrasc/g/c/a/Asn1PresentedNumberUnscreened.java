/*
 * Decodes one element at offset g that must pass ber.b(2, {0, 1, 2, 3}) and labels it with
 * Asn1PresentedNumberUnscreened$Field.ID. Values 0 and 3 of ber.n() go through g() and an
 * Asn1PartyNumber child. Values 1 and 2 go through a() alone.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedNumberUnscreened extends Asn1Comp
{
	public Asn1PresentedNumberUnscreened(LapdFrame frame)
	{
		super(frame);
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
		if (!ber.b(2, new int[] {0, 1, 2, 3}))
		{
			return c(childDataList);
		}
		ber.e(Asn1PresentedNumberUnscreened$Field.ID);
		// Unlike the three sibling classes, the child starts at ber.e() rather than at offset, and
		// is still bounded by posMax from ber.g().
		pos = ber.e();
		posMax = ber.g();

		switch (ber.n())
		{
			case 0:
			case 3:
			g(ber, childDataList);
			childComp = new Asn1PartyNumber(m);
			break;

			case 1:
			case 2:
			a(ber, childDataList);
			break;
		}

		if (childComp != null)
		{
			childComp.a(f, pos, posMax);
			childDataArray = childComp.a();
			a(childDataList, childDataArray);
		}

		return c(childDataList);
	}
}
