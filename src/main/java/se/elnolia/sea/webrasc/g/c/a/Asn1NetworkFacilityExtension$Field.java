package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1NetworkFacilityExtension$Field
{
  /**
   * Each constant takes its value from Util.nextCount() when the class is initialised, in
   * declaration order.
   */
  public static final int VALUE = Util.nextCount();
  public static final int OPTION = Util.nextCount();
  public static final int TAG = Util.nextCount();
}
