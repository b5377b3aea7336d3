package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a to c reuse VariableUUIE$Field's. The single id d serves both nibbles of every octet.
 */
public class RopUUIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;
  public static final int d;


  static {
    a = VariableUUIE$Field.a;
    b = VariableUUIE$Field.b;
    c = VariableUUIE$Field.c;
    d = Util.a();
  }
}
