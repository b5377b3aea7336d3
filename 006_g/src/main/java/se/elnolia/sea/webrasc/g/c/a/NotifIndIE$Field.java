package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Ids d and e each come from a separate Util.a() call.
 */
public class NotifIndIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;


  static {
    a = VariableIE$Field.a;
    b = VariableIE$Field.b;
    c = VariableIE$Field.c;
    d = Util.a();
    e = Util.a();
  }
}
