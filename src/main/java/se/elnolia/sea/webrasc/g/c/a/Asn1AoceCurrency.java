package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Currency addressed in AOCE-RateInfo ::=  SET { currency {} rateType {} typeOfCharging {} }
 */
public class Asn1AoceCurrency extends Asn1Comp
 {
   public Asn1AoceCurrency(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null;
      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      //______________________________________________
      //chargeNotAvailable NULL, or the currency info
      ber = berAt(nextPos);
      // A leading NULL (charge not available) is taken as the currency, and unless flowFlag is
      // set the decode ends there.
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AoceCurrency$Field.currency);
        if(!LapdIE.flowFlag) return setFields(fields);
      }


      // Reached when there is no leading NULL, or with flowFlag set, in which case the same
      // range is also decoded as currency info.
      Asn1AoceCurrencyInfo aocCurrencyInfo = new Asn1AoceCurrencyInfo(frame);
      aocCurrencyInfo.setBuffer(data,myStart,myEnd);
      appendFields(fields,aocCurrencyInfo.getFields());

      return setFields(fields);
   }
 }
