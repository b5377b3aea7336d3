/*
 * Decodes a constructed BER element as a header, two labelled primitive elements, an address and a
 * served-user number, in that order. Each next element starts one byte after the previous
 * endOffset. The first element that fails its check ends decoding, keeping the fields gathered so
 * far.
 */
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
		BER ber = berAt(i);
		if(!ber.isConstructed())
			return setFields(arraylist);
		addHeader(ber, arraylist);
		ber = berAt(ber.contentStart());
		if(!ber.isPrimitive())
			return setFields(arraylist);
		addElement(ber, arraylist);
		ber.setValueLabel(Asn1ActStatusNotifDiv$Field.FIRST_PRIMITIVE);
		int l = ber.endOffset();
		int offset = l + 1;
		ber = berAt(offset);
		if(!ber.isPrimitive())
			return setFields(arraylist);
		addElement(ber, arraylist);
		ber.setValueLabel(Asn1ActStatusNotifDiv$Field.SECOND_PRIMITIVE);
		offset = ber.endOffset() + 1;
		ber = berAt(offset);
		if(!ber.isValid())
			return setFields(arraylist);
		int elementEnd = ber.endOffset();
		// The address and the number are decoded by their own Asn1Comp subclasses over just that
		// element's bytes, and their fields are appended in place.
		Asn1Comp comp = new Asn1Address(frame);
		comp.setBuffer(data, offset, elementEnd);
		appendFields(arraylist, comp.getFields());
		offset = elementEnd + 1;
		ber = berAt(offset);
		if(!ber.isValid())
			return setFields(arraylist);
		elementEnd = ber.endOffset();
		comp = new Asn1ServedUserNr(frame);
		comp.setBuffer(data, offset, elementEnd);
		appendFields(arraylist, comp.getFields());
		return setFields(arraylist);
	}
}
