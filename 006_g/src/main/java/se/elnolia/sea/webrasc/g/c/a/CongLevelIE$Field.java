package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a and b reuse the Single1IE$Field values. Only c takes its own Util.a() value.
 */
public class CongLevelIE$Field
{
  public static final int a = Single1IE$Field.a;
  public static final int b = Single1IE$Field.b;
  public static final int c = Util.a();
}
