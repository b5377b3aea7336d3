/*
 * Overrides FacilityIE's decoding with the same steps. These are a split first octet, a whole
 * second octet and a third octet split by masks 0x80, 0x60 and 0x1F. Any octets after the third go
 * to an Asn1Comp built from k, and its result is appended before c builds the array.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ExtFacilityIE extends FacilityIE
{
	public ExtFacilityIE(LapdFrame frame)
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
		DataField df = a(FacilityIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = a(FacilityIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(FacilityIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = b(iSP);
		df = a(FacilityIE$Field.d, iSP, iEP, 0x80, 30, liUF);
		df = a(FacilityIE$Field.e, iSP, iEP, 0x60, liUF);
		df = a(FacilityIE$Field.f, iSP, iEP, 0x1F, liUF);
		if (iSP < h)
		{
			Asn1Comp ac = new Asn1Comp(k);
			ac.a(f, iSP + 1, h);
			a(liUF, ac.a());
		}
		return c(liUF);
	}
}
