/*
 * Decodes an opening element followed by up to ten Asn1RecordedUnits children. When k is set, the
 * opening element only has to pass ber.b(1). Otherwise ber.J() must pass and g() records it.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedUnitsList extends Asn1Comp
{
	public Asn1RecordedUnitsList(LapdFrame frame)
	{
		super(frame);
	}

	public Asn1RecordedUnitsList(LapdFrame frame, boolean fakeSnFlag)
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
			if (!ber.J())
			{
				return c(childDataList);
			}
			g(ber, childDataList);
		}

		pos = ber.e();
		// The loop stops at the first element that fails ber.p() or after ten children, so an
		// eleventh element is never read.
		for (int i = 0; i < 10; i++)
		{
			ber = e(pos);
			if (ber.p())
			{
				posMax = ber.g();
				childComp = new Asn1RecordedUnits(m);
				childComp.a(f, pos, posMax);
				childDataArray = childComp.a();
				a(childDataList, childDataArray);

				// Each child starts one past the previous child's end; for example, a child
				// spanning 5..12 puts the next one at 13.
				pos = posMax + 1;
			}
			else
			{
				break;
			}
		}

		return c(childDataList);
	}
}
