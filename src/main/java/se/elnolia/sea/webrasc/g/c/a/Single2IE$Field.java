package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Single2IE$Field
{
   /**
    * SendComplIE$Field copies OCTET1_BIT8 and OCTET1_BITS7_1, so both classes share these values.
    */
   public static final int OCTET1_BIT8 = Util.nextCount();
   public static final int OCTET1_BITS7_1 = Util.nextCount();
}
