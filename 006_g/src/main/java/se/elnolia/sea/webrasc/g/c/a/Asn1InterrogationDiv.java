package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1InterrogationDiv extends Asn1Comp {

  public Asn1InterrogationDiv(LapdFrame frame) {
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

    str = e(idx);
    if (!str.y()) {
      return c(i);
    } else {
      a(str, i);
      str.d(Asn1InterrogationDiv$Field.a);
    }
    idx = str.g() + 1;

    // Optional second field
    str = e(idx);
    // idx moves only when this field is present. Otherwise the user number is looked for at the
    // same position.
    if (str.y()) {
      a(str, i);
      str.d(Asn1InterrogationDiv$Field.b);
      idx = str.g() + 1;
    }

    // user number
    str = e(idx);
    // The user number is optional and last. Its absence is not an error.
    if (str.p()) {
      final int end = str.g();

      Asn1Comp comp = new Asn1ServedUserNr(m);
      comp.a(f, idx, end);
      a(i, comp.a());
    }

    return c(i);
  }

}
