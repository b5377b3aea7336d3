/*
 * Decodes an AOCE charging-unit choice. A universal NULL at the start is listed whole as
 * chargeNotAvailable. Any other content, valid or not, is passed as the whole range to
 * Asn1AoceChargingUnitInfo, whose fields are appended.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Advice of charge end of the call, in charging units.
 AOCEChargingUnit ::= CHOICE { chargeNotAvailable NULL, aOCEChargingUnitInfo AOCEChargingUnitInfo }
 */
public class Asn1AoceChargingUnit extends Asn1Comp
 {
   public Asn1AoceChargingUnit(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      BER ber = berAt(start);
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AoceChargingUnit$Field.chargeNotAvailable);
        return setFields(fields);
      }

      Asn1AoceChargingUnitInfo info = new Asn1AoceChargingUnitInfo(frame);
      // The info decoder gets the full start-to-end range, so it reads the outer element itself.
      info.setBuffer(data,start,end);
      appendFields(fields,info.getFields());

      return setFields(fields);
   }
 }
