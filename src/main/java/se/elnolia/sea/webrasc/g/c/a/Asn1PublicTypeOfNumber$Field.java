package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1PublicTypeOfNumber$Field
{
  /**
   * ID is set once, when the class is first initialised, and is passed to ber.setValueLabel.
   */
  public static final int FIRST;

  static
  {
    FIRST = Util.nextCount();
  }
}
