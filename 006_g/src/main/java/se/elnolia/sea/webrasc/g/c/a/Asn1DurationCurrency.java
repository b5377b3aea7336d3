package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DurationCurrency extends Asn1Comp {
  private static final int S1 = 1;

  public Asn1DurationCurrency(LapdFrame frame) {
    super(frame);
  }

  public Asn1DurationCurrency(LapdFrame frame, boolean internal) {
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

    // Duration Currency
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
    // The third argument of str.a runs 1 to 5 across the elements, so they must arrive in that
    // order. The first mismatch returns what has been gathered.
    if (!str.a(2, 0, 1)) {
      return c(i);
    } else {
      g(str, i);
      str.e(Asn1DurationCurrency$Field.c);
    }
    {
      final int end = str.g();

      // The same element carries Field.c from the check above and Field.a here.
      str.d(Asn1DurationCurrency$Field.a);
      c(str, i);

      idx = end + 1;
    }

    // Amount
    str = e(idx);
    if (!str.a(2, 1, 2)) {
      return c(i);
    } else {
      g(str, i);
      str.e(Asn1DurationCurrency$Field.c);
    }
    {
      final int end = str.g();

      // Asn1Amount is handed idx, the outer start, not str.e(). Asn1Time below is handed idx the
      // same way.
      Asn1Comp comp = new Asn1Amount(m, true);
      comp.a(f, idx, end);
      a(i, comp.a());
      idx = end + 1;
    }

    str = e(idx);
    if (!str.a(2, 0, 3)) {
      return c(i);
    } else {
      g(str, i);
      str.e(Asn1DurationCurrency$Field.c);
    }
    {
      final int end = str.g();

      str.d(Asn1DurationCurrency$Field.b);
      c(str, i);

      idx = end + 1;
    }

    // Time
    str = e(idx);
    if (!str.a(2, 1, 4)) {
      return c(i);
    } else {
      g(str, i);
      str.e(Asn1DurationCurrency$Field.c);
    }
    {
      final int end = str.g();

      Asn1Comp comp = new Asn1Time(m, true);
      comp.a(f, idx, end);
      a(i, comp.a());
      idx = end + 1;
    }

    // Optional second time
    str = e(idx);
    // A missing fifth element just ends parsing with the four parts already read.
    if (str.a(2, 1, 5)) {
      g(str, i);
      str.e(Asn1DurationCurrency$Field.c);
    } else {
      return c(i);
    }
    {
      final int end = str.g();

      Asn1Comp comp = new Asn1Time(m, true);
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }
}
