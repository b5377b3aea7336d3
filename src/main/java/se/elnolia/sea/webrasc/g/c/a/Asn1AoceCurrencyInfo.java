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

   FlatRateCurrency ::= AmountOfFlatRateCurrency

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
public class Asn1AoceCurrencyInfo extends Asn1Comp
 {
   public Asn1AoceCurrencyInfo(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null;
      // Holds the recorded currency decoder built for the sequence branch below.
      Asn1Comp aoceItem = null;

      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      //______________________________________________
      ber2 = berAt(nextPos);
      // Without an outer sequence the result is empty.
      if(!ber2.isConstructed()) return setFields(fields);
      addHeader(ber2,fields);
      nextPos = ber2.contentStart();

      ber1 = berAt(nextPos);
      // A first inner element that is not a sequence is accepted only with tag (2,0,1); any other
      // tag ends the decode after the outer header.
      if(!ber1.isConstructed()){
      //may be choice 1
         if(!ber1.matchesTag(2,0,1))return setFields(fields);
      //recog choice 1
         addHeader(ber1,fields);
         ber1.setTagLabel(Asn1AoceCurrencyInfo$Field.alternative);
         // With flowFlag set the decode ends after the alternative; otherwise it still looks for a
         // charging association.
         if(LapdIE.flowFlag) return setFields(fields);
      }else{
      //recog choice 0 recorded currency
      //entry into the sequence of 1 or more
         addHeader(ber1,fields);
         int recUnitStart = ber1.contentStart();
         ber = berAt(recUnitStart);
         // The first element inside the inner sequence must carry tag (2,1,1), or only the two
         // headers are returned.
         if(!ber.matchesTag(2,1,1))return setFields(fields);
         addHeader(ber,fields);
         ber.setTagLabel(Asn1AoceCurrencyInfo$Field.recordedCurrency);
         // recUnitEnd is the last byte of the tagged element; the recorded currency decoder gets
         // the range from the inner content start up to here.
         int recUnitEnd = ber.endOffset();

         aoceItem = new Asn1RecordedCurrency(frame,true);
         aoceItem.setBuffer(data,recUnitStart,recUnitEnd);
         appendFields(fields,aoceItem.getFields());
      //still need to recognize the close recEnd
         nextPos = recUnitEnd+1;
         ber1 = berAt(nextPos);
         // A following element without tag (2,0,2) is kept and labelled as recorded currency and
         // then as charging type.
         if(!ber1.matchesTag(2,0,2)){
              //NO this is not a data err
           addHeader(ber1,fields);
           ber1.setTagLabel(Asn1AoceCurrencyInfo$Field.recordedCurrency);
           recUnitEnd = ber1.endOffset();
           ber1.setValueLabel(Asn1AoceCurrencyInfo$Field.chargingType);
           addRemainder(ber1,fields);
         }
      }

      // The charging association range starts one byte after the element ber1 last pointed at and
      // ends at end.
      myStart = ber1.endOffset();
      myStart += 1;
      nextPos = myStart;

      // Only a valid element at that position is handed on; otherwise no charging association
      // fields are added.
      boolean chargingAssociation = berAt(nextPos).isValid();

      if(chargingAssociation){
          //put as separate field
          Asn1ChargingAssociation aocsChargingAssoc = new Asn1ChargingAssociation(frame);
          aocsChargingAssoc.setBuffer(data,myStart,end);
          appendFields(fields,aocsChargingAssoc.getFields());
      }


      return setFields(fields);
   }
 }
