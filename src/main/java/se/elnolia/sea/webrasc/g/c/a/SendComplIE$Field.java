/*
 * Reuses the Single2IE$Field values, so both constants equal those.
 */
package se.elnolia.sea.webrasc.g.c.a;

public class SendComplIE$Field
{
   public static final int OCTET1_BIT8 = Single2IE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_1 = Single2IE$Field.OCTET1_BITS7_1;
}
