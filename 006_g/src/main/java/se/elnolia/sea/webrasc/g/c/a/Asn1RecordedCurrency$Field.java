package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RecordedCurrency$Field
{
  /**
   * Both IDs are set once, when the class is first initialised.
   */
  public static final int ID1;
  public static final int ID2;

  static
  {
    ID1 = Util.a();
    ID2 = Util.a();
  }
}
