package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class SorUUIE$Field
{
   /**
    * OCTET1_BIT8 and OCTET1_BITS7_5 copy SingleUUIE$Field values; only OCTET1_BITS4_1 comes from
    * Util.nextCount().
    */
   public static final int OCTET1_BIT8 = SingleUUIE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_5 = SingleUUIE$Field.OCTET1_BITS7_5;
   public static final int OCTET1_BITS4_1 = Util.nextCount();
}
