/*
 * Decodes a three-octet element into DataField entries: bit 8 and bits 7 to 1 of the octet at g,
 * then the whole of each of the next two octets. A set i is returned without decoding.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ErsUUIE extends LapdUUIE
{
	public ErsUUIE(LapdFrame frame)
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
		DataField df = a(ErsUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(ErsUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(ErsUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(ErsUUIE$Field.d, iSP, iEP, 0xFF, 30, liUF);
		return c(liUF);
	}
}
