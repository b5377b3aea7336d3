package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IntResult extends Asn1Comp {

  public Asn1IntResult(LapdFrame frame) {
    super(frame);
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

    str = e(idx);
    if (!str.I()) {
      return c(i);
    } else {
      g(str, i);
    }
    idx = str.e();

    // User number
    str = e(idx);
    // The user number is required here. When it is absent, only what the leading element added is
    // returned.
    if (str.p()) {
      final int end = str.g();

      Asn1Comp comp = new Asn1ServedUserNr(m);
      comp.a(f, idx, end);
      a(i, comp.a());
      idx = end + 1;
    } else {
      return c(i);
    }

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1IntResult$Field.a);
    }
    idx = str.g() + 1;

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1IntResult$Field.b);
    }
    idx = str.g() + 1;

    // Address
    str = e(idx);
    // The address is optional and last, so idx is not advanced after it.
    if (str.p()) {
      final int end = str.g();

      Asn1Comp comp = new Asn1Address(m);
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
