/*
 * Walks a fixed sequence inside a wrapper that must pass ber.I(). The sequence is: a ber.y()
 * element labelled FIRST, an address, a ber.B() element labelled SECOND, a Q931 info element, and
 * a wrapped presented number. Two optional wrapped parts follow: a ber.y() element labelled THIRD
 * and a party subaddress. Any required part that fails its check returns the fields collected so
 * far. Each part starts one past the previous part's ber.g().
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1CallRerouting extends Asn1Comp {

  public Asn1CallRerouting(LapdFrame lapdFrame) {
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
    if (!ber.I())
      return c(dataFieldList);
    g(ber, dataFieldList);

    // The first inner element is read at ber.e() of the wrapper, not at its end.
    ber = e(ber.e());
    if (!ber.y())
      return c(dataFieldList);
    a(ber, dataFieldList);
    ber.d(Asn1CallRerouting$Field.FIRST);

    berStart = ber.g() + 1;
    ber = e(berStart);
    if (!ber.p())
      return c(dataFieldList);

    int berEnd = ber.g();
    Asn1Comp addressComp = new Asn1Address(m);
    addressComp.a(f, berStart, berEnd);
    a(dataFieldList, addressComp.a());

    berStart = berEnd + 1;
    ber = e(berStart);
    if (!ber.B())
      return c(dataFieldList);
    a(ber, dataFieldList);
    ber.d(Asn1CallRerouting$Field.SECOND);

    berStart = ber.g() + 1;
    ber = e(berStart);
    if (!ber.p())
      return c(dataFieldList);

    berEnd = ber.g();
    Asn1Comp infoElementComp = new Asn1Q931InfoElement(m);
    infoElementComp.a(f, berStart, berEnd);
    a(dataFieldList, infoElementComp.a());

    berStart = berEnd + 1;
    ber = e(berStart);
    if (!ber.p())
      return c(dataFieldList);
    g(ber, dataFieldList);
    ber.e(Asn1CallRerouting$Field.FOURTH);
    // The presented number is parsed from this wrapper's inner start up to its end, so the wrapper
    // header itself is left out of Asn1PresentedNumberUnscreened.
    final int berInnerStart = ber.e();
    berEnd = ber.g();

    Asn1Comp numberComp = new Asn1PresentedNumberUnscreened(m);
    numberComp.a(f, berInnerStart, berEnd);
    a(dataFieldList, numberComp.a());

    berStart = berEnd + 1;
    ber = e(berStart);
    if (ber.p()) {
      g(ber, dataFieldList);
      ber.e(Asn1CallRerouting$Field.FOURTH);
      final int berInnerStart1 = ber.e();
      berEnd = ber.g();

      // Only the first inner element of this wrapper is checked; anything after it inside the
      // wrapper is skipped when berStart jumps to berEnd + 1.
      Asn1Comp$BER subber = e(berInnerStart1);
      if (subber.y()) {
        a(subber, dataFieldList);
        subber.d(Asn1CallRerouting$Field.THIRD);
      }

      // berStart moves forward only when this optional wrapper exists; otherwise the subaddress
      // check below reads the same offset again.
      berStart = berEnd + 1;
    }

    // The subaddress is also read from inside its wrapper, from ber.e() through ber.g().
    ber = e(berStart);
    if (ber.p()) {
      g(ber, dataFieldList);
      ber.e(Asn1CallRerouting$Field.FOURTH);
      final int berInnerStart1 = ber.e();
      berEnd = ber.g();

      Asn1Comp subaddressComp = new Asn1PartySubaddress(m);
      subaddressComp.a(f, berInnerStart1, berEnd);
      a(dataFieldList, subaddressComp.a());
    }

    return c(dataFieldList);
  }
}
