/*
 * Checks the element at the start offset for a ber.B() value labelled FIRST and a ber.a(2, 1, 0)
 * wrapper labelled SECOND. Inside that wrapper it parses a party number with Asn1PartyNumber.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ChargingAssociation extends Asn1Comp {

  public Asn1ChargingAssociation(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] a() {
    if (i != null)
      return i;

    final ArrayList<DataField> dataFieldList = new ArrayList<DataField>();

    Object pIe = null;
    Object msgIe = null;
    Object ieMsg = null;

    int berStart = g;
    final int endOffset = h;
    int berIdentifier = -1;

    Asn1Comp$BER ber = e(berStart);
    if (ber.B()) {
      a(ber, dataFieldList);
      ber.d(Asn1ChargingAssociation$Field.FIRST);
      // Unless LapdIE.m is set, a ber.B() match ends parsing, so the wrapper check below runs on
      // this same element only in that mode.
      if (!LapdIE.m)
        return c(dataFieldList);
    }
    if (ber.a(2, 1, 0)) {
      g(ber, dataFieldList);
      ber.e(Asn1ChargingAssociation$Field.SECOND);
      final int berInnerStart = ber.e();

      // The party number is read from the wrapper's inner start through the inner element's
      // ber.g().
      ber = e(berInnerStart);
      if (!ber.p())
        return c(dataFieldList);
      final int berEnd = ber.g();

      Asn1Comp comp = new Asn1PartyNumber(m);
      comp.a(f, berInnerStart, berEnd);
      a(dataFieldList, comp.a());
    }

    return c(dataFieldList);
  }

}
