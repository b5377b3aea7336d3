package se.elnolia.sea.webrasc.g.c.a;

/**
 * Field identifiers of the more data element; they copy the Single2IE$Field values.
 */
public class MoreDataIE$Field
{
   public static final int OCTET1_BIT8 = Single2IE$Field.OCTET1_BIT8;
   public static final int OCTET1_BITS7_1 = Single2IE$Field.OCTET1_BITS7_1;
}
