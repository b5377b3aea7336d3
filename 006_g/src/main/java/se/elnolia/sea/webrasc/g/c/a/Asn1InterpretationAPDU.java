package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1InterpretationAPDU extends Asn1Comp {

  public Asn1InterpretationAPDU(LapdFrame frame) {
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

    // InterpretationAPDU
    str = e(idx);
    // Only one element is read. If str.a(2, 0, 11) fails, the list comes back empty.
    if (!str.a(2, 0, 11)) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1InterpretationAPDU$Field.a);
    }

    return c(i);
  }

}
