package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * The first three ids reuse VariableIE$Field's, so the shared leading fields keep the same ids.
 * Each remaining id comes from its own Util.nextCount() call, made in declaration order.
 */
public class NetFacIE$Field {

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


  static {
    a = VariableIE$Field.EXTENSION_1;
    b = VariableIE$Field.IDENTIFIER;
    c = VariableIE$Field.LENGTH;
    d = Util.nextCount();
    e = Util.nextCount();
    f = Util.nextCount();
    g = Util.nextCount();
    h = Util.nextCount();
    i = Util.nextCount();
    j = Util.nextCount();
  }
}
