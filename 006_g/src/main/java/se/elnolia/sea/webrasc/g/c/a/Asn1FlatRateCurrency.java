package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1FlatRateCurrency extends Asn1Comp {
  private static final int S1 = 1;

  public Asn1FlatRateCurrency(LapdFrame frame) {
    super(frame);
  }

  public Asn1FlatRateCurrency(LapdFrame frame, boolean internal) {
    super(frame, internal);
  }

  @Override
  public DataField[] a() {
    if (i != null) {
      return i;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    Asn1Comp$BER str = null;
    int idx = g;
    final int len = h;

    // Flat Rate Currency
    if (k) {
      str = e(idx);
      if (!str.b(S1)) {
        return c(i);
      }
    } else {
      str = e(idx);
      if (!str.I()) {
        return c(i);
      } else {
        g(str, i);
      }
    }
    idx = str.e();

    str = e(idx);
    if (!str.a(2, 0, 1)) {
      return c(i);
    } else {
      g(str, i);
      // Both elements carry Field.b. Only the first also gets Field.a.
      str.e(Asn1FlatRateCurrency$Field.b);
    }
    {
      final int end = str.g();

      str.d(Asn1FlatRateCurrency$Field.a);
      c(str, i);

      idx = end + 1;
    }

    // Amount Charged
    str = e(idx);
    if (!str.a(2, 1, 2)) {
      return c(i);
    } else {
      g(str, i);
      str.e(Asn1FlatRateCurrency$Field.b);
    }
    {
      final int end = str.g();

      // Asn1Amount is handed idx, the outer start, not str.e(). idx is not advanced because this
      // is the last element.
      Asn1Comp comp = new Asn1Amount(m, true);
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }
}
