package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1PresentedAddressUnscreened$Field
{
  /**
   * ID is set once, when the class is first initialised, and is passed to ber.setTagLabel by the
   * parser.
   */
  public static final int VALUE;

  static
  {
    VALUE = Util.nextCount();
  }
}
