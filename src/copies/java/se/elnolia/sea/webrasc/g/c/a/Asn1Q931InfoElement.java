/*
 * Decodes one element at offset g that must pass ber.a(1, 0, 0). a() records it and ber.d() labels
 * it with Asn1Q931InfoElement$Field.ID. A failed check returns c() of an empty list.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1Q931InfoElement extends Asn1Comp
{
	public Asn1Q931InfoElement(LapdFrame frame)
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
		if (!ber.a(1, 0, 0))
		{
			return c(childDataList);
		}

		a(ber, childDataList);

		ber.d(Asn1Q931InfoElement$Field.ID);

		return c(childDataList);
	}
}
