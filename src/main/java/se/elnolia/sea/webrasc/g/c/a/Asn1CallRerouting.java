package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Call rerouting argument: an enumerated value, the destination address, an integer,
 * a Q.931 information element, a tagged presented number, an optional tagged enumerated
 * value and an optional tagged party subaddress.
 */
public class Asn1CallRerouting extends Asn1Comp
 {
   public Asn1CallRerouting(LapdFrame theFrame){
      super(theFrame);
   }

    @Override
    public DataField[] getFields(){
      if(fields != null) return fields;
      ArrayList fields = new ArrayList();
      BER ber = null, ber1 = null, ber2 = null;
      //contexts
      int myStart = start;
      int myEnd = end;
      int mark = -1;
      int nextPos = myStart;
      
      ber = berAt(nextPos);
      if(!ber.isConstructed())
      {
          return setFields(fields);
      }
      addHeader(ber, fields);
      // The first element inside the sequence must be an ENUMERATED, labelled userType, or only
      // the header is returned.
      ber = berAt(ber.contentStart());
      if(!ber.isEnumerated())
      {
          return setFields(fields);
      }
      addElement(ber, fields);
      ber.setValueLabel(Asn1CallRerouting$Field.userType);
      nextPos = ber.endOffset() + 1;
      ber = berAt(nextPos);
      
      //Address
      if(!ber.isValid())
          return setFields(fields);
      // mark is the last byte of the address element; the next element starts at mark + 1.
      mark = ber.endOffset();
      Asn1Address address = new Asn1Address(frame);
      address.setBuffer(data, nextPos, mark);
      appendFields(fields, address.getFields());
      nextPos = mark + 1;

      ber = berAt(nextPos);
      // The reason, the Q.931 element and the tagged number are each required here; a missing one
      // ends the decode, keeping what came before.
      if(!ber.isInteger())
      {
          return setFields(fields);
      }
      addElement(ber, fields);
      ber.setValueLabel(Asn1CallRerouting$Field.reroutingReason);
      nextPos = ber.endOffset() + 1;
      ber = berAt(nextPos);
      //Q931InfoElement ::= OCTETSTRING
      if(!ber.isValid())
      {
          return setFields(fields);
      }
      mark = ber.endOffset();
      Asn1Comp diagUI = new Asn1Q931InfoElement(frame);
      diagUI.setBuffer(data, nextPos, mark);
      appendFields(fields, diagUI.getFields());
      nextPos = mark + 1;
      ber = berAt(nextPos);
      
      
      if(!ber.isValid())
      {
          return setFields(fields);
      }
      addHeader(ber, fields);
      ber.setTagLabel(Asn1CallRerouting$Field.tagged);
      // The presented number decoder gets the content of the tagged wrapper, not the wrapper
      // itself.
      nextPos = ber.contentStart();
      mark = ber.endOffset();
      Asn1Comp dnUI = new Asn1PresentedNumberUnscreened(frame);
      dnUI.setBuffer(data, nextPos, mark);
      // nextPos moves past the wrapper before decoding; dnUI's range is already fixed, so the
      // order has no effect.
      nextPos = mark + 1;
      appendFields(fields, dnUI.getFields());

      ber = berAt(nextPos);
      // The tag is not checked, so the first valid element after the presented number is treated
      // as the counter wrapper.
      if(ber.isValid())
      {
          addHeader(ber, fields);
          ber.setTagLabel(Asn1CallRerouting$Field.tagged);
          nextPos = ber.contentStart();
          mark = ber.endOffset();

          ber1 = berAt(nextPos);
          // Only an ENUMERATED inside the wrapper is added as counter; other content is skipped, but
          // the wrapper itself stays in the fields.
          if(ber1.isEnumerated())
          {
              addElement(ber1, fields);
              ber1.setValueLabel(Asn1CallRerouting$Field.counter);
          }
          nextPos = mark + 1;
      }

      ber = berAt(nextPos);
      // Any valid element left after this point is decoded as a tagged party subaddress.
      if(ber.isValid())
      {
          addHeader(ber, fields);
          ber.setTagLabel(Asn1CallRerouting$Field.tagged);
          nextPos = ber.contentStart();
          mark = ber.endOffset();
          Asn1Comp partySubAddress = new Asn1PartySubaddress(frame);
          partySubAddress.setBuffer(data, nextPos, mark);
          appendFields(fields, partySubAddress.getFields());
      }
      return setFields(fields);
   }
}
