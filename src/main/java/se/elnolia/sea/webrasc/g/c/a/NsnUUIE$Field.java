package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * The first two ids reuse SingleUUIE$Field's, so these fields match the single-octet layout.
 * Only OCTET1_BITS4_1 is new.
 */
public class NsnUUIE$Field {

  public static final int OCTET1_BIT8 = SingleUUIE$Field.OCTET1_BIT8;
  public static final int OCTET1_BITS7_5 = SingleUUIE$Field.OCTET1_BITS7_5;
  public static final int OCTET1_BITS4_1 = Util.nextCount();
}
