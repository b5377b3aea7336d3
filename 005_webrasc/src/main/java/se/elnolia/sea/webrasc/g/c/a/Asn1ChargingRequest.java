package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
*  Charging request holding a single integer value.
*/
public class Asn1ChargingRequest extends Asn1Comp
 {
   public Asn1ChargingRequest(LapdFrame theFrame){
      super(theFrame);
   }

    @Override
    public DataField[] decode(){
      if(decodedFields != null) return decodedFields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1 = null, ber2 = null;

      //contexts
      int myStart = startPos;
      int myEnd = endPos;

      int mark = -1;
      int nextPos = myStart;
      //=============================================
      ber = berAt(nextPos);

      // Only a leading INTEGER is read, labelled requestValue; anything after it is ignored, and a
      // non-integer gives an empty result.
      if(!ber.isInteger()) return toFields(fields);

        addPrimitive(ber,fields);
        ber.setPrimitiveLabel(Asn1ChargingRequest.Field.requestValue);

      return toFields(fields);
   }
}
