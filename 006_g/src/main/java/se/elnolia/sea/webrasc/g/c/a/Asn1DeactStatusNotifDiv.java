package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DeactStatusNotifDiv extends Asn1Comp {

  public Asn1DeactStatusNotifDiv(LapdFrame lapdFrame) {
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
    // The served user number is reached only when the I() wrapper and both y() elements come
    // first, in order. Any gap returns the fields collected so far.
    if (!ber.I())
      return c(dataFieldList);
    g(ber, dataFieldList);

    ber = e(ber.e());
    if (!ber.y())
      return c(dataFieldList);
    a(ber, dataFieldList);
    ber.d(Asn1DeactStatusNotifDiv$Field.FIRST);

    // Each y() element ends at ber.g(), so the next begins one after it. An end of 9 gives a start
    // of 10.
    berStart = ber.g() + 1;
    ber = e(berStart);
    if (!ber.y())
      return c(dataFieldList);

    a(ber, dataFieldList);
    ber.d(Asn1DeactStatusNotifDiv$Field.SECOND);

    berStart = ber.g() + 1;
    ber = e(berStart);
    if (!ber.p())
      return c(dataFieldList);

    final int berEnd = ber.g();
    Asn1Comp comp = new Asn1ServedUserNr(m);
    comp.a(f, berStart, berEnd);
    a(dataFieldList, comp.a());

    return c(dataFieldList);
  }

}
