/*
 * Parses a list whose opening element must pass ber.J(); each element after it that passes ber.p()
 * is parsed by a new Asn1AocsCurrencyInfo. The fields of each entry are appended in the order the
 * entries appear.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocsCurrencyInfoList extends Asn1Comp {

  public Asn1AocsCurrencyInfoList(LapdFrame lapdFrame) {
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
    // If the leading element fails ber.J(), nothing else is read and the empty list goes to c().
    if (!ber.J())
      return c(dataFieldList);
    g(ber, dataFieldList);

    berStart = ber.e();
    // Each entry runs from berStart to ber.g(), so an entry ending at 14 moves berStart to 15. The
    // loop reads at most 10 entries unless LapdIE.m is true; then only a failing ber.p() ends it.
    for (int i = 0; i < 10 || LapdIE.m; i++) {
      ber = e(berStart);
      if (!ber.p())
        break;

      final int berEnd = ber.g();
      Asn1Comp comp = new Asn1AocsCurrencyInfo(m);
      comp.a(f, berStart, berEnd);
      a(dataFieldList, comp.a());

      berStart = berEnd + 1;
    }

    return c(dataFieldList);
  }

}
