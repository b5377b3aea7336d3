package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1NumberDigits$Field
{
  /**
   * The value comes from Util.nextCount() when this class is initialised.
   */
  public static final int VALUE = Util.nextCount();
}
