package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * OCTET1_BIT8 and IE_IDENTIFIER reuse the Single1IE$Field values. Only CONGESTION_LEVEL takes its
 * own Util.nextCount() value.
 */
public class CongLevelIE$Field
{
  public static final int OCTET1_BIT8 = Single1IE$Field.OCTET1_BIT8;
  public static final int IE_IDENTIFIER = Single1IE$Field.OCTET1_BITS7_5;
  public static final int CONGESTION_LEVEL = Util.nextCount();
}
