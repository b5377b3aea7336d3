/*
 * Splits the single octet at g into bit 8, bits 7 to 5 (mask 0x70) and the low nibble, with no
 * length octet or cursor advance.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class GrSingleUUIE extends LapdUUIE
{
	public GrSingleUUIE(LapdFrame frame)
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
		DataField df = a(GrSingleUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(GrSingleUUIE$Field.b, iSP, iEP, 0x70, liUF);
		df = a(GrSingleUUIE$Field.c, iSP, iEP, 0x0F, liUF);
		return c(liUF);
	}
}
