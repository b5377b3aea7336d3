/*
 * Parses a name that may sit inside a wrapper passing ber.I(), using Asn1Name for the name
 * element. It returns null instead of fields unless l ends up true, either because the name
 * reaches h exactly or because a trailing tag 5 or 6 element follows the wrapped name.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1CalledName extends Asn1Comp {

  public Asn1CalledName(LapdFrame lapdFrame) {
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

    boolean hasPrefix = false;
    Asn1Comp$BER ber = e(berStart);
    // Only this leading wrapper turns on the scan for trailing elements further down; without it,
    // parsing begins at g itself.
    if (ber.I()) {
      hasPrefix = true;
      g(ber, dataFieldList);
      berStart = ber.e();
    }

    ber = e(berStart);
    if (ber.p()) {
      final int berEnd = ber.g();
      Asn1Comp comp = new Asn1Name(m);
      comp.a(f, berStart, berEnd);
      a(dataFieldList, comp.a());

      berStart = berEnd + 1;
      // For example, with h at 20 a name ending at 20 sets l; one ending at 18 leaves l unset
      // unless a later element sets it.
      if (ber.g() == h)
        l = true;
    }
    else
      return null;

    // after a prefix, collect further optional fields tagged 5 or 6
    if (hasPrefix) {
      ber = e(berStart);
      // The loop skips over each accepted element without adding any fields. It stops at the first
      // element that fails the check or once berStart passes h.
      do {
        ber = e(berStart);
        if (!ber.c(new int[] { 5, 6 }))
          break;
        // another optional field is found!
        berStart = ber.g() + 1;
        l = true;
      } while (berStart <= h);
    }
    if (!l)
      return null;

    return c(dataFieldList);
  }

}
