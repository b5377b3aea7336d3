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
   public DataField[] decode(){
      // A non-null decodedFields is returned as is, so the parse below runs only while nothing is
      // cached.
      if(decodedFields != null) return decodedFields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1= null, ber2 = null;
      //contexts
      int myStart = startPos;
      int myEnd = endPos;

      int mark = -1;
      int nextPos = myStart;
      //______________________________________________
      ber2 = berAt(nextPos);
      // Without an outer sequence nothing is collected and the result is empty.
      if(!ber2.isSequence()) return toFields(fields);
      addConstructed(ber2,fields);
      nextPos = ber2.contentStart();
      {
        ber1 = berAt(nextPos);
        // A first inner element that is not a sequence is accepted only with tag (2,0,1); anything
        // else ends the decode with just the outer header.
        if(!ber1.isSequence()){
          //may be choice 1
          if(!ber1.hasTag(2,0,1))return toFields(fields);
          //recog choice 1
          addConstructed(ber1,fields);
          ber1.setConstructedLabel(Asn1AoceChargingUnitInfo.Field.alternative);
          // With flowFlag set, decoding stops after the alternative; otherwise it goes on to look
          // for a charging association.
          if(LapdIE.flowFlag) return toFields(fields);
        }else{
          //recog choice 0 recordedUnitsList
          //entry into the sequence of 1 or more
          addConstructed(ber1,fields);
          int recUnitStart = ber1.contentStart();
          ber = berAt(recUnitStart);
          if(!ber.hasTag(2,1,1))return toFields(fields);
          addConstructed(ber,fields);
          ber.setConstructedLabel(Asn1AoceChargingUnitInfo.Field.recordedUnits);
          // recUnitEnd is the last byte of the recorded units element, so the list decoder sees
          // exactly that element and nothing after it.
          int recUnitEnd = ber.endOffset();

          Asn1RecordedUnitsList ruItem = new Asn1RecordedUnitsList(frame, true);
          ruItem.setRange(source,recUnitStart,recUnitEnd);
          addFields(fields,ruItem.decode());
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
          if(!ber1.hasTag(2,0,2)){
              //NO this is not a data err
              addConstructed(ber1,fields);
              ber1.setConstructedLabel(Asn1AoceChargingUnitInfo.Field.recordedUnits);
              recUnitEnd = ber1.endOffset();
              ber1.setPrimitiveLabel(Asn1AoceChargingUnitInfo.Field.chargingType);
              addRemainder(ber1,fields);
          }
        }
      }
      // The charging association, if present, starts one byte past whichever element ber1 last
      // pointed at and runs to endPos.
      myStart = ber1.endOffset();
      myStart += 1;

      nextPos = myStart;
      boolean chargingAssociation = berAt(nextPos).isValid();

      if(chargingAssociation){
        //put as separate field
        Asn1ChargingAssociation aocsChargingAssoc = new Asn1ChargingAssociation(frame);
        aocsChargingAssoc.setRange(source,myStart,endPos);
        addFields(fields,aocsChargingAssoc.decode());
      }


      return toFields(fields);
   }
 }
