package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 AOCE-RateInfo ::=  SET { currency {} rateType {} typeOfCharging {} }
 AOCS-RateInfo ::= SEQUENCE {
      currency UTF8String (SIZE(0..3)),
      rateInfo  CHOICE { durationCurrency DurationCurrency,
                         flatRateCurrency  FlatRateCurrency,
                         volumeRateCurrency  VolumeRateCurrency,
                         ...1 } OPTIONAL,
      ...
   }

   FlatRateCurrency ::= AmountOfFlatRateCurrency

   DurationCurrency ::= SET{
      amountOfDurationCurrency   AmountOfDurationCurrency,
      chargeType   [2] ChargedItem   OPTIONAL,
      timeScale  ENUMERATED {
                day(0),
                hour(1),
                minute(2),
                second(3),
                omitted(4),
                ...,
                tenth-of-second(5),
                hundredth-of-second(6) } OPTIONAL,
      ... }

   VolumeRateCurrency ::= SET {
      amountOfVolumeRateCurrency   AmountOfVolumeRateCurrency,
      volumeUnit   [2] ENUMERATED   {
                octet(0),
                segment(1) } OPTIONAL,
                ... }

  AmountOfDurationCurrency ::= SEQUENCE   {
      durationCurrency   UTF8String(SIZE(0..3)),
      durationTime-scaleUnit INTEGER(1..864000) ,
      cost  GraphicString   OPTIONAL
    }

  AmountOfFlatRateCurrency ::= SEQUENCE{
      flatRateCurrency   UTF8String(SIZE(0..3)),
      cost  GraphicString   OPTIONAL
    }

   AmountOfVolumeRateCurrency ::= SEQUENCE   {
      volumeRateCurrency   UTF8String(SIZE(0..3)),
      volumeUnit-scaleUnit INTEGER(1..4000000000),
      cost  GraphicString   OPTIONAL,
      ... }

 */
public class Asn1AocsCurrencyInfoList extends Asn1Comp
 {
   public Asn1AocsCurrencyInfoList(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      // flowFlag is read before the cache check; when it is set the loop below never runs and only
      // the list header is returned.
      boolean flowFlag = LapdIE.flowFlag;
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null;
      Asn1Comp aocwItem = null;

      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      int thisPos = -1;
      //______________________________________________
      //maybe is a sequence
      ber1 = berAt(nextPos);
      // The list must be a SEQUENCE OF, or the result is empty.
      if(!ber1.isSequenceOf())return setFields(fields);
      addHeader(ber1,fields);
      nextPos = ber1.contentStart();
      //traverse
      int max = 10;
      for(int i=0;i<max && !flowFlag;i++){
        ber1 =  berAt(nextPos);
        // The first invalid element ends the list.
        if(ber1.isValid()){
          thisPos = ber1.endOffset();

          aocwItem = new Asn1AocsCurrencyInfo(frame);
          // Each entry decoder gets exactly one element, from nextPos to its last byte, and the
          // next entry starts one byte later.
          aocwItem.setBuffer(data,nextPos,thisPos);
          appendFields(fields,aocwItem.getFields());
          nextPos = thisPos+1;
        }else break;
      }

      return setFields(fields);
   }
 }
