package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize in textual order, so moving a line changes which Util.a() call each
 * field gets.
 */
public class CpnUUIE$Field
{
  public static final int a = VariableUUIE$Field.a;
  public static final int b = VariableUUIE$Field.b;
  public static final int c = Util.a();
  public static final int d = Util.a();
  public static final int e = Util.a();
  public static final int f = Util.a();
  public static final int g = Util.a();
  public static final int h = Util.a();
}
