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

		Asn1Comp$BER ber = readBer(i);
		if(!ber.isOctetString()){
			return setFields(arraylist);
		}
		l = ber.getContentStart();
		int contentEnd = ber.getEnd();

		LapdIE ie = new UserUserIE(frame);
		ie.setBuffer(data, l, contentEnd);
		appendFields(arraylist, ie.getFields());
		
		return setFields(arraylist);
	}
}
