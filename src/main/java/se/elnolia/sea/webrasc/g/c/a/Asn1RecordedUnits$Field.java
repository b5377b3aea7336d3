/*
 * Holds three int labels, FIRST, SECOND and THIRD, taken in that order from Util.nextCount() when
 * the class initialises.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RecordedUnits$Field
{
  public static final int FIRST;
  public static final int SECOND;
  public static final int THIRD;

  static
  {
    FIRST = Util.nextCount();
    SECOND = Util.nextCount();
    THIRD = Util.nextCount();
  }
}
