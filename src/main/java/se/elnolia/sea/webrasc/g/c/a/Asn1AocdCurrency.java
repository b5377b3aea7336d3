package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Advice of charge during the call, in a currency. The information is laid out like that at the
 end of the call (Asn1AoceCurrencyInfo).
 AOCDCurrency ::= CHOICE { chargeNotAvailable NULL, aOCDCurrencyInfo AOCDCurrencyInfo }
 */
public class Asn1AocdCurrency extends Asn1Comp
 {
   public Asn1AocdCurrency(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      BER ber = berAt(start);
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AocdCurrency$Field.chargeNotAvailable);
        return setFields(fields);
      }

      Asn1AoceCurrencyInfo info = new Asn1AoceCurrencyInfo(frame);
      info.setBuffer(data,start,end);
      appendFields(fields,info.getFields());

      return setFields(fields);
   }
 }
