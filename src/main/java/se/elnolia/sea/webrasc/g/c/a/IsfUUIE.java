package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class IsfUUIE extends LapdUUIE
{
	public IsfUUIE(LapdFrame frame)
	{
		super(frame);
	}
	@Override
	public DataField[] getFields()
	{
		if (fields != null)
			return fields;
		ArrayList liUF = new ArrayList();
		int iSP = start;
		int iEP = byteAt(iSP);
		DataField df = newField(IsfUUIE$Field.OCTET1_BIT8, iSP, iEP, 0x80, 10, liUF);
		df = newField(IsfUUIE$Field.OCTET1_BITS7_1, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IsfUUIE$Field.OCTET2_BITS8_1, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = byteAt(iSP);
		// The third and fourth octets are each split into 6 bits and 2 bits by 0xFC and 0x03.
		df = newField(IsfUUIE$Field.OCTET3_BITS8_3, iSP, iEP, 0xFC, 30, liUF);
		df = newField(IsfUUIE$Field.OCTET3_BITS2_1, iSP, iEP, 0x03, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IsfUUIE$Field.OCTET4_BITS8_3, iSP, iEP, 0xFC, 40, liUF);
		df = newField(IsfUUIE$Field.OCTET4_BITS2_1, iSP, iEP, 0x03, liUF);
		return setFields(liUF);
	}
}
