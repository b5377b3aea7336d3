package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IdOfCharge extends Asn1Comp {

  public Asn1IdOfCharge(LapdFrame frame) {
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

    // chargingAssociation
    str = e(idx);
    // The only element is optional. When it is absent, the list comes back empty.
    if (str.p()) {
      final int end = str.g();

      Asn1Comp comp = new Asn1ChargingAssociation(m);
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
