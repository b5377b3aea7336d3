package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ActStatusNotifDiv extends Asn1Comp
{

	public Asn1ActStatusNotifDiv(LapdFrame lapdframe)
	{
		super(lapdframe);
	}

	public DataField[] getFields()
	{
		if(fields != null)
			return fields;
		ArrayList arraylist = new ArrayList();
		String s = null;
		String s1 = null;
		String s2 = null;
		int i = start;
		int j = end;
		int k = -1;
		Asn1Comp$BER ber = readBer(i);
		if(!ber.isSequence())
			return setFields(arraylist);
		addHeaderFields(ber, arraylist);
		ber = readBer(ber.getContentStart());
		if(!ber.isPrimitive())
			return setFields(arraylist);
		addElementFields(ber, arraylist);
		ber.setValueType(Asn1ActStatusNotifDiv$Field.FIRST_PRIMITIVE);
		int l = ber.getEnd();
		int offset = l + 1;
		ber = readBer(offset);
		if(!ber.isPrimitive())
			return setFields(arraylist);
		addElementFields(ber, arraylist);
		ber.setValueType(Asn1ActStatusNotifDiv$Field.SECOND_PRIMITIVE);
		offset = ber.getEnd() + 1;
		ber = readBer(offset);
		if(!ber.isConstructed())
			return setFields(arraylist);
		int elementEnd = ber.getEnd();
		Asn1Comp comp = new Asn1Address(frame);
		comp.setBuffer(data, offset, elementEnd);
		appendFields(arraylist, comp.getFields());
		offset = elementEnd + 1;
		ber = readBer(offset);
		if(!ber.isConstructed())
			return setFields(arraylist);
		elementEnd = ber.getEnd();
		comp = new Asn1ServedUserNr(frame);
		comp.setBuffer(data, offset, elementEnd);
		appendFields(arraylist, comp.getFields());
		return setFields(arraylist);
	}
}
