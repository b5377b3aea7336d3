/*
 * Decodes a header and a third octet split by masks 0x80, 0x60, 0x1C and 0x03. It then decodes a
 * fourth octet, and a fifth only when the fourth octet's bit 8 calls for it.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class HLCompIE extends LapdIE
{
	public HLCompIE(LapdFrame frame)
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
		int iHLCE = 0;
		boolean z1 = false;
		DataField df = a(HLCompIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(HLCompIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(HLCompIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(HLCompIE$Field.d, iSP, iEP, 0x80, 30, liUF);
		df = a(HLCompIE$Field.e, iSP, iEP, 0x60, liUF);
		iHLCE = df.i();
		df = a(HLCompIE$Field.f, iSP, iEP, 0x1C, liUF);
		df = a(HLCompIE$Field.g, iSP, iEP, 0x03, liUF);
		iSP++;
		iEP = b(iSP);
		z1 = Util.a(a(HLCompIE$Field.h, iSP, iEP, 0x80, 40, liUF));
		// The third octet's 0x60 value picks the field id: 2 gives j, and any other value gives i.
		if (iHLCE == 2)
			df = a(HLCompIE$Field.j, iSP, iEP, 0x7F, liUF);
		else
			df = a(HLCompIE$Field.i, iSP, iEP, 0x7F, liUF);
		// z1 comes from Util.a on the fourth octet's bit 8. When it is false, the element ends
		// after the fourth octet.
		if (z1)
		{
			iSP++;
			iEP = b(iSP);
			df = a(HLCompIE$Field.k, iSP, iEP, 0x80, 41, liUF);
			df = a(HLCompIE$Field.l, iSP, iEP, 0x7F, liUF);
		}
		return c(liUF);
	}
}
