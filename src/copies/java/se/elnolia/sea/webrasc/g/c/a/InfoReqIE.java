/*
 * Decodes a three-octet element: a split first octet, a whole second octet, and a third octet read
 * under masks 0x40 and 0x3F, which leaves its bit 8 unread. A set i is returned without decoding.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class InfoReqIE extends LapdIE
{
	public InfoReqIE(LapdFrame frame)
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
		DataField df = a(InfoReqIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(InfoReqIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(InfoReqIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(InfoReqIE$Field.d, iSP, iEP, 0x40, 30, liUF);
		df = a(InfoReqIE$Field.e, iSP, iEP, 0x3F, liUF);
		return c(liUF);
	}
}
