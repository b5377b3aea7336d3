package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableIE$Field's. Ids d to o each come from their own Util.a() call.
 */
public class RedirectingNumIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;
  public static final int e;
  public static final int f;
  public static final int g;
  public static final int h;
  public static final int i;
  public static final int j;
  public static final int k;
  public static final int l;
  public static final int m;
  public static final int n;
  public static final int o;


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
    j = Util.a();
    k = Util.a();
    l = Util.a();
    m = Util.a();
    n = Util.a();
    o = Util.a();
  }
}
