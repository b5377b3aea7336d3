package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 Decodes the charging unit information of an AOCE component.
 */
public class Asn1AoceChargingUnitInfo extends Asn1Comp
 {
   public Asn1AoceChargingUnitInfo(LapdFrame theFrame){
      super(theFrame);
   }

   @Override
   public DataField[] getFields(){
      // A non-null fields is returned as is, so the parse below runs only while nothing is cached.
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null;
      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      //______________________________________________
      ber2 = berAt(nextPos);
      // Without an outer sequence nothing is collected and the result is empty.
      if(!ber2.isConstructed()) return setFields(fields);
      addHeader(ber2,fields);
      nextPos = ber2.contentStart();
      {
        ber1 = berAt(nextPos);
        // A first inner element that is not a sequence is accepted only with tag (2,0,1); anything
        // else ends the decode with just the outer header.
        if(!ber1.isConstructed()){
          //may be choice 1
          if(!ber1.matchesTag(2,0,1))return setFields(fields);
          //recog choice 1
          addHeader(ber1,fields);
          ber1.setTagLabel(Asn1AoceChargingUnitInfo$Field.alternative);
          // With flowFlag set, decoding stops after the alternative; otherwise it goes on to look
          // for a charging association.
          if(LapdIE.flowFlag) return setFields(fields);
        }else{
          //recog choice 0 recordedUnitsList
          //entry into the sequence of 1 or more
          addHeader(ber1,fields);
          int recUnitStart = ber1.contentStart();
          ber = berAt(recUnitStart);
          if(!ber.matchesTag(2,1,1))return setFields(fields);
          addHeader(ber,fields);
          ber.setTagLabel(Asn1AoceChargingUnitInfo$Field.recordedUnits);
          // recUnitEnd is the last byte of the recorded units element, so the list decoder sees
          // exactly that element and nothing after it.
          int recUnitEnd = ber.endOffset();

          Asn1RecordedUnitsList ruItem = new Asn1RecordedUnitsList(frame, true);
          ruItem.setBuffer(data,recUnitStart,recUnitEnd);
          appendFields(fields,ruItem.getFields());
          /**
          RecordedUnitsList ::= SEQUENCE SIZE (1..maxNumOfMeteringPulses)
            OF CHOICE {
            numberOfUnits INTEGER,
            typeOfChargingInfo ENUMERATED {
            subTotal(0),
            total(1) } }
          */
          //still need to recognize the close recEnd
          nextPos = recUnitEnd+1;
          ber1 = berAt(nextPos);
          // An element after the list without tag (2,0,2) is kept, labelled first as recorded
          // units and then as charging type.
          if(!ber1.matchesTag(2,0,2)){
              //NO this is not a data err
              addHeader(ber1,fields);
              ber1.setTagLabel(Asn1AoceChargingUnitInfo$Field.recordedUnits);
              recUnitEnd = ber1.endOffset();
              ber1.setValueLabel(Asn1AoceChargingUnitInfo$Field.chargingType);
              addRemainder(ber1,fields);
          }
        }
      }
      // The charging association, if present, starts one byte past whichever element ber1 last
      // pointed at and runs to end.
      myStart = ber1.endOffset();
      myStart += 1;

      nextPos = myStart;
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
