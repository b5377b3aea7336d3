package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
*  0 chargingAssociation ChargingAssociation OPTIONAL,
*  1 taskingUserNumber PartyNumber OPTIONAL
*  ChargingAssociation ::= CHOICE {
*   		chargingIdentifier [0] NULL,
*   		...,
*   		primaryCharingIdentifier [1] INTEGER }
**/
public class Asn1ChargingAssociation extends Asn1Comp
 {
   public Asn1ChargingAssociation(LapdFrame theFrame){
      super(theFrame);
   }

    @Override
    public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      Asn1Comp.BER ber = null, ber1 = null, ber2 = null;

      //contexts
      int myStart = start;
      int myEnd = end;

      int mark = -1;
      int nextPos = myStart;
      //=============================================
      ber = berAt(nextPos);

      // An INTEGER is the charging identifier, and without flowFlag the decode ends
      // there.
      if(ber.isInteger()){
        addElement(ber,fields);
        ber.setValueLabel(Asn1ChargingAssociation$Field.chargingIdentifier);
        if(!LapdIE.flowFlag) return setFields(fields);
      }

      // A (2,1,0) wrapper holds the party number; with flowFlag set it is also checked after an
      // INTEGER.
      if(ber.matchesTag(2,1,0)){
        addHeader(ber,fields);
        ber.setTagLabel(Asn1ChargingAssociation$Field.partyNumber);
        nextPos = ber.contentStart();
        
        ber1 = berAt(nextPos);
        // The party number decoder gets only the first inner element; an empty wrapper adds just
        // the wrapper.
        if(ber1.isValid()){
            mark = ber1.endOffset();
            //PartyNumber
            Asn1Comp partyNumber = new Asn1PartyNumber(frame);
            partyNumber.setBuffer(data,nextPos,mark);
            appendFields(fields,partyNumber.getFields());
        }
      }

      return setFields(fields);
   }
}
