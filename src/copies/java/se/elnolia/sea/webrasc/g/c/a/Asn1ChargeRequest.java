/*
 * Reads an outer ber.I() wrapper and an inner ber.J() wrapper, then a run of ber.y() elements,
 * each labelled FIELD.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ChargeRequest extends Asn1Comp {

  public Asn1ChargeRequest(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] a() {
    // LapdIE.m is read once here, so a change during parsing does not affect the loop bound.
    final boolean lapdFlag = LapdIE.m;
    if (i != null)
      return i;

    final ArrayList<DataField> dataFieldList = new ArrayList<DataField>();

    Object pIe = null;
    Object msgIe = null;
    Object ieMsg = null;

    int berStart = g;
    final int endOffset = h;
    int berIdentifier = -1;

    // l is set before any check, so every return below leaves it true, including the early ones.
    l = true;
    Asn1Comp$BER ber = e(berStart);
    if (!ber.I())
      return c(dataFieldList);
    g(ber, dataFieldList);

    ber = e(ber.e());
    if (!ber.J())
      return c(dataFieldList);
    g(ber, dataFieldList);

    berStart = ber.e();
    // Reads at most 7 elements unless lapdFlag is true; then only an element failing ber.y() stops
    // it. Each next element starts one past the last ber.g().
    for (int i = 0; i < 7 || lapdFlag; i++) {
      ber = e(berStart);
      if (!ber.y())
        break;

      a(ber, dataFieldList);
      ber.d(Asn1ChargeRequest$Field.FIELD);

      berStart = ber.g() + 1;
    }

    return c(dataFieldList);
  }

}
