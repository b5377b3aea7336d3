package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IntResultList extends Asn1Comp {

  public Asn1IntResultList(LapdFrame frame) {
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

    // intResultList
    str = e(idx);
    if (!str.L()) {
      return c(i);
    } else {
      g(str, i);
    }
    idx = str.e();

    // Up to 29 results
    for (int count = 0; count < 29; count++) {
      str = e(idx);
      if (str.p()) {
        final int end = str.g();

        Asn1Comp comp = new Asn1IntResult(m);
        comp.a(f, idx, end);
        a(i, comp.a());
        idx = end + 1;
      } else {
        break;
      }
    }

    return c(i);
  }

}
