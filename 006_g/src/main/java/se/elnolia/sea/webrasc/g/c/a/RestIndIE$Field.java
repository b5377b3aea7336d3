package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Ids d to f each come from their own Util.a() call.
 */
public class RestIndIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;
  public static final int f;


  static {
    a = VariableIE$Field.a;
    b = VariableIE$Field.b;
    c = VariableIE$Field.c;
    d = Util.a();
    e = Util.a();
    f = Util.a();
  }
}
