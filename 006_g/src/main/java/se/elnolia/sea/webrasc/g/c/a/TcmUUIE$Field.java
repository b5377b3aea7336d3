package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TcmUUIE$Field
{
   /**
    * a and b copy SingleUUIE$Field values; only c comes from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = SingleUUIE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_5 = SingleUUIE$Field.OCTET1_BITS7_5;
   public static final int OCTET1_BITS4_1 = Util.nextCount();
}
