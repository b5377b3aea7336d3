package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo1 extends Asn1Comp {

  public Asn1DivLegInfo1(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    // Returns i unchanged once it is non-null; the local list below shadows that field, so parsing
    // runs only while i is null.
    if (i != null) {
      return i;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    Asn1Comp$BER str = null;
    int idx = g;
    final int len = h;

    str = e(idx);
    // If any required check fails, the fields gathered so far are returned and no later element is
    // read.
    if (!str.I()) {
      return c(i);
    } else {
      g(str, i);
    }
    // The next read starts at str.e(). Each later element starts at str.g() + 1 of the one before
    // it.
    idx = str.e();

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DivLegInfo1$Field.a);
    }
    idx = str.g() + 1;

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DivLegInfo1$Field.b);
    }
    idx = str.g() + 1;

    // Optional number
    str = e(idx);
    // An absent number is not an error. The same list is returned either way.
    if (str.p()) {
      g(str, i);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
