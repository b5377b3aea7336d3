package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TfrdUUIE$Field
{
   /**
    * OCTET1_BIT8 and OCTET1_BITS7_5 copy SingleUUIE$Field values; OCTET1_BIT4, OCTET1_BIT3 and
    * OCTET1_BITS2_1 come from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = SingleUUIE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_5 = SingleUUIE$Field.OCTET1_BITS7_5;
   public static final int OCTET1_BIT4 = Util.nextCount();
   public static final int OCTET1_BIT3 = Util.nextCount();
   public static final int OCTET1_BITS2_1 = Util.nextCount();
}
