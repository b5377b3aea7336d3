package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Ids d and e each come from a separate Util.nextCount() call.
 */
public class NotifIndIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;


  static {
    a = VariableIE$Field.EXTENSION_1;
    b = VariableIE$Field.IDENTIFIER;
    c = VariableIE$Field.LENGTH;
    d = Util.nextCount();
    e = Util.nextCount();
  }
}
