/*
 * Reads the BER element at start. When isOctet holds, its content bytes, from contentStart to the
 * inclusive endOffset, are decoded as a user-user IE and that IE's fields become this decoder's
 * fields. Otherwise setFields on the empty list leaves the result null.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ASB501UUI extends Asn1Comp
{
	
    public Asn1ASB501UUI(LapdFrame lapdframe)
    { 
        super(lapdframe);
    }

    
	public DataField[] getFields()
	{
		if(fields != null){
			return fields;
		}
		ArrayList arraylist = new ArrayList();
		String s = null;
		String s1 = null;
		String s2 = null;
		int i = start;
		int j = end;
		int l = -1;

		BER ber = berAt(i);
		if(!ber.isOctet()){
			return setFields(arraylist);
		}
		l = ber.contentStart();
		int contentEnd = ber.endOffset();

		LapdIE ie = new UserUserIE(frame);
		ie.setBuffer(data, l, contentEnd);
		appendFields(arraylist, ie.getFields());
		
		return setFields(arraylist);
	}
}
