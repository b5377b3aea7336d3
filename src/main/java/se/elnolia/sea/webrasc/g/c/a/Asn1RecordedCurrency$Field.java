/*
 * Holds two int labels, FIRST and SECOND, each taken once from Util.nextCount() when the class
 * initialises.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1RecordedCurrency$Field
{
  public static final int FIRST;
  public static final int SECOND;

  static
  {
    FIRST = Util.nextCount();
    SECOND = Util.nextCount();
  }
}
