package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableUUIE$Field's, not VariableIE$Field's. Ids d and e are new.
 */
public class PrirUUIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;


  static {
    a = VariableUUIE$Field.a;
    b = VariableUUIE$Field.b;
    c = VariableUUIE$Field.c;
    d = Util.a();
    e = Util.a();
  }
}
