/*
 * Decodes a header, then a third octet whose low seven bits give iCGN, then a run of octets each
 * split into bit 8 and bits 7 to 1.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class GrUUIE extends LapdUUIE
{
	public GrUUIE(LapdFrame frame)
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
		boolean z1 = false;
		int iCGN = 0;
		DataField df = a(GrUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(GrUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(GrUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(GrUUIE$Field.d, iSP, iEP, 0x80, 30, liUF);
		df = a(GrUUIE$Field.e, iSP, iEP, 0x7F, liUF);
		iCGN = df.i();
		// At least one octet is read. The loop goes on while Util.a on that octet's bit-8 field is
		// true, and an iCGN of 3 files the low bits as h instead of g.
		while (true)
		{
			iSP++;
			iEP = b(iSP);
			df = a(GrUUIE$Field.f, iSP, iEP, 0x80, 40, liUF);
			z1 = Util.a(df);
			df = a(iCGN == 3 ? GrUUIE$Field.h : GrUUIE$Field.g, iSP, iEP, 0x7F, liUF);
			if (!z1)
				break;
		}
		return c(liUF);
	}
}
