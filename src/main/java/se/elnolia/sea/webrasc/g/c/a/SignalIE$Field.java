package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class SignalIE$Field
{
   /**
    * OCTET1_BIT8, OCTET1_BITS7_1 and OCTET2_BITS8_1 copy VariableIE$Field values; only
    * OCTET3_BITS8_1 comes from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
   public static final int OCTET1_BITS7_1 = VariableIE$Field.IDENTIFIER;
   public static final int OCTET2_BITS8_1 = VariableIE$Field.LENGTH;
   public static final int OCTET3_BITS8_1 = Util.nextCount();
}
