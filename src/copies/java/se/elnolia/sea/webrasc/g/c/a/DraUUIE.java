/*
 * Decodes one information element octet by octet into a list of DataField entries. Decoding starts
 * at g, moves iSP one octet per step and recomputes the end bound with b after each step. After
 * three leading octets, the high nibble of the fourth octet selects one of seven layouts for the
 * rest, and some layouts have counted repeats. The finished list is passed to c.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class DraUUIE extends LapdUUIE
{
	public DraUUIE(LapdFrame frame)
	{
		super(frame);
	}
	@Override
	public DataField[] a()
	{
		// A non-null i is returned as is, with no decoding.
		if (i != null)
			return i;
		ArrayList liUF = new ArrayList();
		ArrayList liUHIF = new ArrayList();
		int iSP = g;
		int iEP = b(iSP);
		int iBC = -1;
		// Masks 0x80 and 0x7F split one octet into bit 8 and bits 7 to 1, and iSP is not advanced
		// between the two reads.
		DataField df = a(DraUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(DraUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(DraUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		a(DraUUIE$Field.d, iSP, iEP, 0xFF, 30, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(DraUUIE$Field.e, iSP, iEP, 0xF0, 40, liUF);
		// iBC is the 0xF0 value of the fourth octet (g + 3). Any value other than 0, 1, 2, 3, 4, 5
		// or 9 adds no further fields.
		iBC = df.i();
		if (iBC == 0)
		{
			df = a(DraUUIE$Field.f, iSP, iEP, 0xF, 40, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.g, iSP, iEP, 0xFF, 50, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.h, iSP, iEP, 0xFF, 60, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.i, iSP, iEP, 0xF0, 70, liUF);
			df = a(DraUUIE$Field.j, iSP, iEP, 0xF, 70, liUF);
			iSP++;
			iEP = b(iSP);
			int iNACE = 0;
			df = a(DraUUIE$Field.k, iSP, iEP, 0xFF, 80, liUF);
			// The value read here sets how many following octets become l fields; 0 adds none.
			iNACE = df.i();
			for (int i = 0; i < iNACE; i++)
			{
				iSP++;
				iEP = b(iSP);
				df = a(DraUUIE$Field.l, iSP, iEP, 0xFF, 81, liUF);
			}
		} else if (iBC == 1)
		{
			df = a(DraUUIE$Field.m, iSP, iEP, 0xF, 40, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.n, iSP, iEP, 0xFF, 50, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.o, iSP, iEP, 0xF0, 60, liUF);
			df = a(DraUUIE$Field.p, iSP, iEP, 0xF, 60, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.q, iSP, iEP, 0xFF, 70, liUF);
			int iNACE = df.i();
			// Rounds the count up to whole octets. For example, 5 gives 2 + 1 = 3 octets, and all
			// six of their nibbles are read.
			iNACE = (iNACE / 2) + (iNACE % 2);
			// two nibbles per octet, low nibble first, collected separately and merged into one field
			for (int i = 0; i < iNACE; i++)
			{
				iSP++;
				iEP = b(iSP);
				df = a(DraUUIE$Field.r, iSP, iEP, 0x0F, 71, liUHIF);
				df = a(DraUUIE$Field.r, iSP, iEP, 0xF0, 71, liUHIF);
			}
			a(b(liUHIF), liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.s, iSP, iEP, 0xFF, 80, liUF);
			int iRNUIE = df.i();
			for (int i = 0; i < iRNUIE; i++)
			{
				iSP++;
				iEP = b(iSP);
				df = a(DraUUIE$Field.t, iSP, iEP, 0xFF, 81, liUF);
			}
		} else if (iBC == 2)
		{
			df = a(DraUUIE$Field.u, iSP, iEP, 0x0F, 40, liUF);
		} else if (iBC == 3)
		{
			df = a(DraUUIE$Field.v, iSP, iEP, 0x0F, 40, liUF);
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.w, iSP, iEP, 0xFF, 50, liUF);
		} else if (iBC == 4)
		{
			df = a(DraUUIE$Field.x, iSP, iEP, 0x0F, 40, liUF);
		} else if (iBC == 5)
		{
			// Types 5 and 9 read nothing more from the fourth octet and move straight to the next
			// one.
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.y, iSP, iEP, 0xFF, 50, liUF);
			int iRNUIE = df.i();
			for (int i = 0; i < iRNUIE; i++)
			{
				iSP++;
				iEP = b(iSP);
				df = a(DraUUIE$Field.z, iSP, iEP, 0xFF, 51, liUF);
			}
		} else if (iBC == 9)
		{
			iSP++;
			iEP = b(iSP);
			df = a(DraUUIE$Field.A, iSP, iEP, 0xFF, 50, liUF);
		}
		return c(liUF);
	}
}
