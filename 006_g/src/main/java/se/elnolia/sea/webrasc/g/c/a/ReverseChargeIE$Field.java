package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Only d is new.
 */
public class ReverseChargeIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;


  static {
    a = VariableIE$Field.a;
    b = VariableIE$Field.b;
    c = VariableIE$Field.c;
    d = Util.a();
  }
}
