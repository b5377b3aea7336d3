/*
 * Decodes an element that must pass ber.I(), then a first inner element recorded as ID1 when
 * ber.C() holds or as ID2 when ber.B() holds. After that comes an optional element recorded as ID3
 * when ber.B() holds.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1RecordedUnits extends Asn1Comp
{
	public Asn1RecordedUnits(LapdFrame frame)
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

		int offset = g;
		int pos = offset;

		Asn1Comp$BER ber = e(pos);

		if (!ber.I())
		{
			return c(childDataList);
		}
		g(ber, childDataList);

		ber = e(ber.e());

		if (ber.C())
		{
			a(ber, childDataList);
			ber.e(Asn1RecordedUnits$Field.ID1);
		}
		else if (ber.B())
		{
			a(ber, childDataList);
			ber.d(Asn1RecordedUnits$Field.ID2);
		}

		// The next element is read one past the first one's end even when neither C() nor B()
		// matched.
		ber = e(ber.g() + 1);
		if (ber.B())
		{
			a(ber, childDataList);
			ber.d(Asn1RecordedUnits$Field.ID3);
		}

		return c(childDataList);
	}
}
