/*
 * Int constants naming the fields of one information element: the header fields reuse the generic
 * variable-length ones, octets 3 and 4 get their own.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class SegmentedMsgIE$Field
{
   /**
    * OCTET1_BIT8, OCTET1_BITS7_1 and OCTET2_BITS8_1 copy VariableIE$Field values; OCTET3_BIT8 to
    * OCTET4_BITS7_1 come from Util.nextCount().
    */
   public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
   public static final int OCTET1_BITS7_1 = VariableIE$Field.IDENTIFIER;
   public static final int OCTET2_BITS8_1 = VariableIE$Field.LENGTH;
   /**
    * Static initializers run in declaration order, so moving these lines changes which
    * Util.nextCount() result each constant receives.
    */
   public static final int OCTET3_BIT8 = Util.nextCount();
   public static final int OCTET3_BITS7_1 = Util.nextCount();
   public static final int OCTET4_BIT8 = Util.nextCount();
   public static final int OCTET4_BITS7_1 = Util.nextCount();
}
