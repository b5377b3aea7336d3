package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class ShiftIE$Field
{
   /**
    * OCTET1_BIT8 and OCTET1_BITS7_5 copy Single1IE$Field values; OCTET1_BIT4 and OCTET1_BITS3_1
    * come from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = Single1IE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_5 = Single1IE$Field.OCTET1_BITS7_5;
   public static final int OCTET1_BIT4 = Util.nextCount();
   public static final int OCTET1_BITS3_1 = Util.nextCount();
   
}
