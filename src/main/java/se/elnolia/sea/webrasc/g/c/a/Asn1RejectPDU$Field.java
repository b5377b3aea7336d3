package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RejectPDU$Field
{
  /**
   * ID1 is the same value as Asn1InvokePDU$Field.INVOKE_ID, so both classes record that element
   * under one ID.
   */
  public static final int FIRST = Asn1InvokePDU$Field.INVOKE_ID;
  public static final int SECOND;
  public static final int THIRD;
  public static final int FOURTH;
  public static final int FIFTH;

  /**
   * ID2 to ID5 match values 0 to 3 of the second element in Asn1RejectPDU.
   */
  static
  {
    SECOND = Util.nextCount();
    THIRD = Util.nextCount();
    FOURTH = Util.nextCount();
    FIFTH = Util.nextCount();
  }
}
