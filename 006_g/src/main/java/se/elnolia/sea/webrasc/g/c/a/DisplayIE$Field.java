package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a, b and c equal VariableIE$Field values. d and e come from Util.a() in textual order.
 */
public class DisplayIE$Field
{
  public static final int a = VariableIE$Field.a;
  public static final int b = VariableIE$Field.b;
  public static final int c = VariableIE$Field.c;
  public static final int d = Util.a();
  public static final int e = Util.a();
}
