package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Ids d to i come from six separate Util.a() calls.
 */
public class ProgIndIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;
  public static final int f;
  public static final int g;
  public static final int h;
  public static final int i;


  static {
    a = VariableIE$Field.a;
    b = VariableIE$Field.b;
    c = VariableIE$Field.c;
    d = Util.a();
    e = Util.a();
    f = Util.a();
    g = Util.a();
    h = Util.a();
    i = Util.a();
  }
}
