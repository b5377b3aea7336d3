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
	public DataField[] getFields()
	{
		if (fields != null)
			return fields;
		ArrayList liUF = new ArrayList();
		int iSP = start;
		int iEP = byteAt(iSP);
		DataField df = newField(IssUUIE$Field.OCTET1_BIT8, iSP, iEP, 0x80, 10, liUF);
		df = newField(IssUUIE$Field.OCTET1_BITS7_1, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IssUUIE$Field.OCTET2_BITS8_1, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = byteAt(iSP);
		// The third octet is split into 5 bits and 3 bits by 0xF8 and 0x07.
		df = newField(IssUUIE$Field.OCTET3_BITS8_4, iSP, iEP, 0xF8, 30, liUF);
		df = newField(IssUUIE$Field.OCTET3_BITS3_1, iSP, iEP, 0x07, liUF);
		return setFields(liUF);
	}
}
