package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DiversionInfo extends Asn1Comp {

  public Asn1DiversionInfo(LapdFrame frame) {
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

    // If any required check fails, the fields gathered so far are returned and no later element is
    // read.
    str = e(idx);
    if (!str.I()) {
      return c(i);
    } else {
      g(str, i);
    }
    idx = str.e();

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DiversionInfo$Field.a);
    }
    idx = str.g() + 1;

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DiversionInfo$Field.b);
    }
    idx = str.g() + 1;

    // Optional party subaddress
    str = e(idx);
    // Each optional part advances idx only when present. When a part is absent, the next part is
    // tried at the same position.
    if (str.p()) {
      // The subaddress component gets idx rather than str.e(), so it reads this element from its
      // own start. The number parts below are handed str.e() instead.
      final int end = str.g();

      Asn1Comp comp = new Asn1PartySubaddress(m);
      comp.a(f, idx, end);
      a(i, comp.a());
      idx = end + 1;
    }

    // Optional screened address
    str = e(idx);
    if (str.p()) {
      g(str, i);
      // Every optional part from here on carries Field.c, so only their order tells them apart.
      str.e(Asn1DiversionInfo$Field.c);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedAddressScreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
      idx = end + 1;
    }

    // First optional number
    str = e(idx);
    if (str.p()) {
      g(str, i);
      str.e(Asn1DiversionInfo$Field.c);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
      idx = end + 1;
    }

    // Second optional number
    str = e(idx);
    if (str.p()) {
      g(str, i);
      str.e(Asn1DiversionInfo$Field.c);
      final int start = str.e();
      final int end = str.g();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(m);
      comp.a(f, start, end);
      a(i, comp.a());
      idx = end + 1;
    }

    // Optional tagged value wrapping a single field
    str = e(idx);
    if (str.p()) {
      g(str, i);
      str.e(Asn1DiversionInfo$Field.c);
      final int start = str.e();
      final int end = str.g();

      // str now points at the inner element at start. idx still moves past the outer end, not the
      // inner one.
      str = e(start);
      if (str.y()) {
        a(str, i);
        // The inner value reuses Field.a, the same tag as the first required field.
        str.d(Asn1DiversionInfo$Field.a);
      }
      idx = end + 1;
    }

    // Optional Q.931 information element
    str = e(idx);
    if (str.p()) {
      final int end = str.g();

      Asn1Comp comp = new Asn1Q931InfoElement(m);
      // This is the last part, so idx is not advanced after it.
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
