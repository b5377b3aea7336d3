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
public class Asn1AocsCurrencyInfo extends Asn1Comp
 {
   public Asn1AocsCurrencyInfo(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null, ber3 = null;
      Asn1Comp aocwItem = null;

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
      // The charged item (ENUMERATED) is read here; any other first element ends the decode after the
      // sequence header.
      if(!ber1.isEnumerated())return setFields(fields);

      addElement(ber1,fields);
      ber1.setValueLabel(Asn1AocsCurrencyInfo$Field.currency);
      // The next element begins one byte after the currency ends.
      nextPos = ber1.endOffset()+1;
      {
        ber3 = berAt(nextPos);
        // Tags 1 to 6 in class 2 are all taken as the rateInfo choice, but only 1, 2 and 3 get a
        // decoder.
        if(ber3.matchesAnyTag(2,new int[]{1,2,3,4,5,6})){
          //recog choice
          addHeader(ber3,fields);
          ber3.setTagLabel(Asn1AocsCurrencyInfo$Field.rateInfo);

          // 1 is duration, 2 flat rate and 3 volume rate; 4 to 6 leave aocwItem null, so the
          // element is added as a raw remainder.
          switch (ber3.getTagNumber()){
            case 1:
              aocwItem = new Asn1DurationCurrency(frame,true);
              break;
            case 2:
              aocwItem = new Asn1FlatRateCurrency(frame,true);
              break;
            case 3:
              aocwItem = new Asn1VolumeRateCurrency(frame,true);
              break;
            default:
              break;
          }
          if(aocwItem!=null){
            // The sub-decoder's range starts at the tagged element and runs to myEnd, not just to
            // the end of that element.
            aocwItem.setBuffer(data,nextPos,myEnd);
            appendFields(fields,aocwItem.getFields());
            // With flowFlag set the raw remainder is added as well as the decoded fields.
            if(LapdIE.flowFlag) addRemainder(ber3,fields);
          }else addRemainder(ber3,fields);
        }else if(ber3.isInteger()){
          addElement(ber3,fields);
          ber3.setValueLabel(Asn1AocsCurrencyInfo$Field.rateCode);
        }
      }
      return setFields(fields);
   }
 }
