package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 AOCS SpecialArrangement ::= CHOICE {
   subaddress PartySubaddress,
   ...,
   cug-index UserGroupIndex }

   Index of a closed user group (ETS 300 138).
   UserGroupIndex ::= OCTET STRING (SIZE(2))

   subAddress ::= SEQUENCE {
      partySubaddress	[0] PartySubaddress,
      iA5RestrictedString  IA5String OPTIONAL,
      ... }

   NSAP ::= OCTETSTRING, 
			 form [0] OCTETSTRING
   PartySubaddress ::= CHOICE {
      nsap [0] NSAP,
      ...,
      userSpecified OCTETSTRING }
		*/
public class Asn1AocsSpecialArr extends Asn1Comp
 {
   public Asn1AocsSpecialArr(LapdFrame theFrame){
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
      ber = berAt(nextPos);

      // A NULL (charge not available) is the arrangement, and unless flowFlag is set the decode
      // ends there.
      if(ber.isNull()){
        addElement(ber,fields);
        ber.setTagLabel(Asn1AocsSpecialArr$Field.arrangement);
        if(!LapdIE.flowFlag) return setFields(fields);
      }

      // The same element is tested again, so this INTEGER branch is reached when it is not a
      // NULL, or with flowFlag set; neither type gives an empty result.
      if(ber.isInteger()){
        addElement(ber,fields);
        ber.setValueLabel(Asn1AocsSpecialArr$Field.arrangementCode);
      }
      return setFields(fields);
   }
 }
