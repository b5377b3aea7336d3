package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids a and b reuse SingleUUIE$Field's, so these fields match the single-octet layout. Only c is
 * new.
 */
public class NsnUUIE$Field {

  public static final int a = SingleUUIE$Field.OCTET1_BIT8;
  public static final int b = SingleUUIE$Field.OCTET1_BITS7_5;
  public static final int c = Util.nextCount();
}
