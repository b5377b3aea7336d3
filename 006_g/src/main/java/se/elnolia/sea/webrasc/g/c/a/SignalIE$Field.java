package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class SignalIE$Field
{
   /**
    * a, b and c copy VariableIE$Field values; only d comes from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
   public static final int OCTET1_BITS7_1 = VariableIE$Field.IDENTIFIER;
   public static final int OCTET2_BITS8_1 = VariableIE$Field.LENGTH;
   public static final int OCTET3_BITS8_1 = Util.nextCount();
}
