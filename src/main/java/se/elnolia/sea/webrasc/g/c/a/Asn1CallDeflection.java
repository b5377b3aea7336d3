/*
 * Decodes a constructed element in order: its header, then the first inner element as an address
 * through Asn1Address, then an optional BOOLEAN after it, labelled indicator. Each early return
 * hands back only the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 DeflectionToNumber ::= SEQUENCE {
	 address Address,
	 subaddress SubAddress OPTIONAL,
	 extension DeflectionParameterIE
 }
 */
public class Asn1CallDeflection extends Asn1Comp
 {
   public Asn1CallDeflection(LapdFrame theFrame){
      super(theFrame);
   }

    @Override
    public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      BER ber = null, ber1 = null, ber2 = null;
      //contexts
      int myStart = start;
      int myEnd = end;
      int mark = -1;
      int nextPos = myStart;
      
      ber = berAt(nextPos);
      // A non-constructed first element gives an empty result.
      if(!ber.isConstructed())
      {
          return setFields(fields);
      }
      addHeader(ber, fields);
      int paramStart = ber.contentStart();
      ber = berAt(paramStart);
      if(!ber.isValid())
      {
          return setFields(fields);
      }
      int paramEnd = ber.endOffset();
      Asn1Address address = new Asn1Address(frame);
      address.setBuffer(data, paramStart, paramEnd);
      appendFields(fields, address.getFields());
      // The next element starts one byte past the address end, so an address ending at offset 9
      // puts the indicator read at 10.
      paramStart = paramEnd + 1;
      ber = berAt(paramStart);
      // Any other element after the address adds nothing.
      if(ber.isBoolean()){
          ber.setValueLabel(Asn1CallDeflection$Field.indicator);
          addElement(ber, fields);
      }
      return setFields(fields);
   }
}
