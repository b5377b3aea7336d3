package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo2 extends Asn1Comp {

  public Asn1DivLegInfo2(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    // Returns i unchanged once it is non-null; the local list below shadows that field.
    if (i != null) {
      return i;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    Asn1Comp$BER str = null;
    int idx = g;
    final int len = h;

    str = e(idx);
    if (!str.I()) {
      return c(i);
    } else {
      g(str, i);
    }
    idx = str.e();

    str = e(idx);
    // The first element must pass str.B(), not str.y() as in Asn1DivLegInfo1.
    if (!str.B()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DivLegInfo2$Field.a);
    }
    idx = str.g() + 1;

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DivLegInfo2$Field.b);
    }
    idx = str.g() + 1;

    // First optional number
    str = e(idx);
    if (str.p()) {
      g(str, i);
      // Both optional numbers carry Field.c, so only their order tells them apart.
      str.e(Asn1DivLegInfo2$Field.c);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
      // idx moves only when the first number is present. Otherwise the second number is looked for
      // at the same position.
      idx = end + 1;
    }

    // Second optional number
    str = e(idx);
    if (str.p()) {
      g(str, i);
      str.e(Asn1DivLegInfo2$Field.c);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
