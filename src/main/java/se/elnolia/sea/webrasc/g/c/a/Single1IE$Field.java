package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Single1IE$Field
{
   /**
    * ShiftIE$Field copies OCTET1_BIT8 and OCTET1_BITS7_5, so both classes share these values.
    */
   public static final int OCTET1_BIT8 = Util.nextCount();
   public static final int OCTET1_BITS7_5 = Util.nextCount();
   public static final int OCTET1_BITS4_1 = Util.nextCount();
}
