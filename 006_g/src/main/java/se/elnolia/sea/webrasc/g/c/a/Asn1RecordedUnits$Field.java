package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RecordedUnits$Field
{
  /**
   * The three IDs are set once, when the class is first initialised.
   */
  public static final int ID1;
  public static final int ID2;
  public static final int ID3;

  static
  {
    ID1 = Util.a();
    ID2 = Util.a();
    ID3 = Util.a();
  }
}
