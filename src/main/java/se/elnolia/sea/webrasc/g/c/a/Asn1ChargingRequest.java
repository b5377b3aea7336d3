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
    public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1 = null, ber2 = null;

      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      //=============================================
      ber = berAt(nextPos);

      // Only a leading ENUMERATED is read, labelled requestValue; anything after it is ignored,
      // and any other element gives an empty result.
      if(!ber.isEnumerated()) return setFields(fields);

        addElement(ber,fields);
        ber.setValueLabel(Asn1ChargingRequest$Field.requestValue);

      return setFields(fields);
   }
}
