package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a, b and c equal VariableIE$Field values. The rest are set by Util.a() in textual order, so
 * reordering changes their values.
 */
public class DateTimeIE$Field
{
  public static final int a = VariableIE$Field.a;
  public static final int b = VariableIE$Field.b;
  public static final int c = VariableIE$Field.c;
  public static final int d = Util.a();
  public static final int e = Util.a();
  public static final int f = Util.a();
  public static final int g = Util.a();
  public static final int h = Util.a();
  public static final int i = Util.a();
}
