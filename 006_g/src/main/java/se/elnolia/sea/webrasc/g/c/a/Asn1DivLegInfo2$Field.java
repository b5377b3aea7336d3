package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1DivLegInfo2$Field {
  /**
   * Set by successive Util.a() calls during class initialisation, so these are not compile-time
   * constants.
   */
  public static final int a = Util.a();
  public static final int b = Util.a();
  public static final int c = Util.a();

}
