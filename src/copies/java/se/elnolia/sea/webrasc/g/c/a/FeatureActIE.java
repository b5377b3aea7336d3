/*
 * Decodes a three-octet element: bit 8 and bits 7 to 1 of the first octet, the whole second octet,
 * and only the low seven bits of the third. A set i is returned without decoding.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class FeatureActIE extends LapdIE
{
	public FeatureActIE(LapdFrame frame)
	{
		super(frame);
	}
	@Override
	public DataField[] a()
	{
		if (i != null)
			return i;
		ArrayList liUF = new ArrayList();
		int iSP = g;
		int iEP = b(iSP);
		DataField df = a(FeatureActIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(FeatureActIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(FeatureActIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(FeatureActIE$Field.d, iSP, iEP, 0x7F, 30, liUF);
		return c(liUF);
	}
}
