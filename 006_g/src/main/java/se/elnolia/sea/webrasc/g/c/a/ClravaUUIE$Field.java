package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize top to bottom, so moving a line changes which Util.a() call each field
 * receives. a and b reuse the VariableUUIE$Field values.
 */
public class ClravaUUIE$Field
{
  public static final int a = VariableUUIE$Field.a;
  public static final int b = VariableUUIE$Field.b;
  public static final int c = Util.a();
  public static final int d = Util.a();
  public static final int e = Util.a();
}
