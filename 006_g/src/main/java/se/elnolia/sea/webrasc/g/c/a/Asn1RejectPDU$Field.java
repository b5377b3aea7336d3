package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RejectPDU$Field
{
  /**
   * ID1 is the same value as Asn1InvokePDU$Field.a, so both classes record that element under one
   * ID.
   */
  public static final int ID1 = Asn1InvokePDU$Field.a;
  public static final int ID2;
  public static final int ID3;
  public static final int ID4;
  public static final int ID5;

  /**
   * ID2 to ID5 match values 0 to 3 of the second element in Asn1RejectPDU.
   */
  static
  {
    ID2 = Util.a();
    ID3 = Util.a();
    ID4 = Util.a();
    ID5 = Util.a();
  }
}
