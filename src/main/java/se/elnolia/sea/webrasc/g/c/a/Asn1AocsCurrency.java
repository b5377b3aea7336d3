package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Currency of an AOCS component, either a single currency value or a currency info list.
 */
public class Asn1AocsCurrency extends Asn1Comp
 {
   public Asn1AocsCurrency(LapdFrame theFrame){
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
      //chargeNotAvailable NULL, or the currency info list
      ber = berAt(nextPos);
      // A leading NULL (charge not available) is the currency, and without flowFlag the decode
      // ends there.
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AocsCurrency$Field.currency);
        if(!LapdIE.flowFlag) return setFields(fields);
      }

      // Reached when no NULL leads, or with flowFlag set, when the whole range is also decoded
      // as a currency info list.
      Asn1AocsCurrencyInfoList aocsCurrInfoList = new Asn1AocsCurrencyInfoList(frame);
      aocsCurrInfoList.setBuffer(data,myStart,myEnd);
      appendFields(fields,aocsCurrInfoList.getFields());

      return setFields(fields);
   }
 }
