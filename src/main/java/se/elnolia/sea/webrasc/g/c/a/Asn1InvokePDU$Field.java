package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1InvokePDU$Field
{
  /**
   * Each constant takes its value from Util.nextCount() when the class is initialised, in
   * declaration order.
   */
  public static final int INVOKE_ID = Util.nextCount();
  public static final int LINKED_ID = Util.nextCount();
  public static final int ARGUMENT = Util.nextCount();
  public static final int OPERATION = Util.nextCount();
  public static final int OPERATION_CODE = Util.nextCount();
}
