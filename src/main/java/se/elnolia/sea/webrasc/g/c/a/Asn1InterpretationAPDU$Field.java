package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1InterpretationAPDU$Field {
  /**
   * Set by a Util.nextCount() call during class initialisation, so this is not a compile-time
   * constant.
   */
  public static final int INTERPRETATION = Util.nextCount();
}
