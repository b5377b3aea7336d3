package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1InvokePDU$Field
{
  /**
   * Each constant takes its value from Util.a() when the class is initialised, in declaration
   * order.
   */
  public static final int a = Util.a();
  public static final int b = Util.a();
  public static final int c = Util.a();
  public static final int d = Util.a();
  public static final int e = Util.a();
}
