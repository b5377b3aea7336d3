/*
 * Reads a wrapper that must pass ber.I(), then an address parsed by Asn1Address, then an optional
 * element passing ber.v() labelled FIELD. Each missing required step returns the fields collected
 * up to that point.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1CallDeflection extends Asn1Comp {

  public Asn1CallDeflection(LapdFrame lapdFrame) {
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

    // Parsing continues at ber.e() of the wrapper, that is, inside it, not after its end.
    berStart = ber.e();
    ber = e(berStart);
    if (!ber.p())
      return c(dataFieldList);
    final int berEnd = ber.g();

    Asn1Comp comp = new Asn1Address(m);
    comp.a(f, berStart, berEnd);
    a(dataFieldList, comp.a());

    // The address ends at berEnd, so the optional element is looked for at the next offset.
    berStart = berEnd + 1;
    ber = e(berStart);
    if (ber.v()) {
      ber.d(Asn1CallDeflection$Field.FIELD);
      a(ber, dataFieldList);
    }

    return c(dataFieldList);
  }

}
