package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize in textual order, so reordering changes which Util.a() call each field
 * gets. a, b and c are shared with VariableUUIE$Field.
 */
public class CmpnamUUIE$Field
{
  public static final int a = VariableUUIE$Field.a;
  public static final int b = VariableUUIE$Field.b;
  public static final int c = VariableUUIE$Field.c;
  public static final int d = Util.a();
  public static final int e = Util.a();
  public static final int f = Util.a();
  public static final int g = Util.a();
  public static final int h = Util.a();
  public static final int i = Util.a();
  public static final int j = Util.a();
  public static final int k = Util.a();
  public static final int l = Util.a();
}
