package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Advice of charge during the call, in charging units. The information is laid out like that at
 the end of the call (Asn1AoceChargingUnitInfo).
 AOCDChargingUnit ::= CHOICE { chargeNotAvailable NULL, aOCDChargingUnitInfo AOCDChargingUnitInfo }
 */
public class Asn1AocdChargingUnit extends Asn1Comp
 {
   public Asn1AocdChargingUnit(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      BER ber = berAt(start);
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AocdChargingUnit$Field.chargeNotAvailable);
        return setFields(fields);
      }

      Asn1AoceChargingUnitInfo info = new Asn1AoceChargingUnitInfo(frame);
      info.setBuffer(data,start,end);
      appendFields(fields,info.getFields());

      return setFields(fields);
   }
 }
