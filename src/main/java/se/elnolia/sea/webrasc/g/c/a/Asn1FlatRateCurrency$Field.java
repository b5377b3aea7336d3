package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1FlatRateCurrency$Field {
  /**
   * Set by successive Util.nextCount() calls during class initialisation, so these are not
   * compile-time constants.
   */
  public static final int CURRENCY = Util.nextCount();
  public static final int TAG = Util.nextCount();
}
