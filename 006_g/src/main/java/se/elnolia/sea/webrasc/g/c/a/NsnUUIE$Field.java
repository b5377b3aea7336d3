package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a and b reuse SingleUUIE$Field's, so these fields match the single-octet layout. Only c is
 * new.
 */
public class NsnUUIE$Field {

  public static final int a = SingleUUIE$Field.a;
  public static final int b = SingleUUIE$Field.b;
  public static final int c = Util.a();
}
