package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TcUUIE$Field
{
   /**
    * OCTET1_BIT8, OCTET1_BITS7_1 and OCTET2_BITS8_1 copy VariableUUIE$Field values; only
    * OCTET3_BITS8_6 and OCTET3_BITS5_1 come from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
   public static final int OCTET1_BITS7_1 = VariableUUIE$Field.IDENTIFIER;
   public static final int OCTET2_BITS8_1 = VariableUUIE$Field.LENGTH;
   public static final int OCTET3_BITS8_6 = Util.nextCount();
   public static final int OCTET3_BITS5_1 = Util.nextCount();
}
