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
    public DataField[] decode(){
      if(decodedFields != null) return decodedFields;
      ArrayList fields = new ArrayList();
      BER ber = null, ber1 = null, ber2 = null;
      //contexts
      int myStart = startPos;
      int myEnd = endPos;
      int mark = -1;
      int nextPos = myStart;
      
      ber = berAt(nextPos);
      // Without an outer sequence the result is empty.
      if(!ber.isSequence())
      {
          return toFields(fields);
      }
      addConstructed(ber, fields);
      int paramStart = ber.contentStart();
      ber = berAt(paramStart);
      if(!ber.isValid())
      {
          return toFields(fields);
      }
      // The address decoder gets only the first element inside the sequence.
      int paramEnd = ber.endOffset();
      Asn1Address address = new Asn1Address(frame);
      address.setRange(source, paramStart, paramEnd);
      addFields(fields, address.decode());
      // The element after the address is checked only for a boolean.
      paramStart = paramEnd + 1;
      ber = berAt(paramStart);
      if(ber.isBoolean()){
          ber.setPrimitiveLabel(Field.indicator);
      }
      return toFields(fields);
   }
}
