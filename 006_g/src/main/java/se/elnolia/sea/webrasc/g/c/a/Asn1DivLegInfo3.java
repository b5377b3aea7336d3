package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo3 extends Asn1Comp {

  public Asn1DivLegInfo3(LapdFrame frame) {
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
    // Only one element is read. If str.v() fails, the list comes back empty.
    if (!str.v()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1DivLegInfo3$Field.a);
    }

    return c(i);
  }

}
