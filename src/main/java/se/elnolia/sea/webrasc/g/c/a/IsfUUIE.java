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
		DataField df = newField(IsfUUIE$Field.a, iSP, iEP, 0x80, 10, liUF);
		df = newField(IsfUUIE$Field.b, iSP, iEP, 0x7F, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IsfUUIE$Field.c, iSP, iEP, 0xFF, 20, liUF);
		iSP++;
		iEP = byteAt(iSP);
		// The third and fourth octets are each split into 6 bits and 2 bits by 0xFC and 0x03.
		df = newField(IsfUUIE$Field.d, iSP, iEP, 0xFC, 30, liUF);
		df = newField(IsfUUIE$Field.e, iSP, iEP, 0x03, liUF);
		iSP++;
		iEP = byteAt(iSP);
		df = newField(IsfUUIE$Field.f, iSP, iEP, 0xFC, 40, liUF);
		df = newField(IsfUUIE$Field.g, iSP, iEP, 0x03, liUF);
		return setFields(liUF);
	}
}
