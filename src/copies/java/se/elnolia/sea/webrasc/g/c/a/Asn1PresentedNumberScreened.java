/*
 * Decodes one element at offset g that must pass ber.b(2, {0, 1, 2, 3}) and labels it with
 * Asn1PresentedNumberScreened$Field.ID. When ber.n() is 0 or 3, g() runs and offset..posMax is
 * parsed as an Asn1NumberScreened child built with true. When it is 1 or 2, only a() runs.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1PresentedNumberScreened extends Asn1Comp
{
	public Asn1PresentedNumberScreened(LapdFrame frame)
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
		ber.e(Asn1PresentedNumberScreened$Field.ID);
		posMax = ber.g();

		switch (ber.n())
		{
			case 0:
			case 3:
			g(ber, childDataList);
			childComp = new Asn1NumberScreened(m, true);
			break;

			case 1:
			case 2:
			a(ber, childDataList);
			break;
		}

		// childComp stays null for values 1 and 2, so those values add no child entries.
		if (childComp != null)
		{
			childComp.a(f, offset, posMax);
			childDataArray = childComp.a();
			a(childDataList, childDataArray);
		}

		return c(childDataList);
	}
}
