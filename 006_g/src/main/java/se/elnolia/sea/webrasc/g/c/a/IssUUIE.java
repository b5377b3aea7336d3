package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class IssUUIE extends LapdUUIE
{
	public IssUUIE(LapdFrame frame)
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
		DataField df = a(IssUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(IssUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(IssUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		// The third octet is split into 5 bits and 3 bits by 0xF8 and 0x07.
		df = a(IssUUIE$Field.d, iSP, iEP, 0xF8, 30, liUF);
		df = a(IssUUIE$Field.e, iSP, iEP, 0x07, liUF);
		return c(liUF);
	}
}
