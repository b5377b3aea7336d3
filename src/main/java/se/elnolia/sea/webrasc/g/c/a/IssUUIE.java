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
		DataField df = newField(IssUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = newField(IssUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IssUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = byteAt(iSP);
		// The third octet is split into 5 bits and 3 bits by 0xF8 and 0x07.
		df = newField(IssUUIE$Field.d, iSP, iEP, 0xF8, 30, liUF);
		df = newField(IssUUIE$Field.e, iSP, iEP, 0x07, liUF);
		return setFields(liUF);
	}
}
