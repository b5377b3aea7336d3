/*
 * Takes all three ids from Single1IE$Field instead of drawing new ones, so each matches its
 * counterpart there.
 */
package se.elnolia.sea.webrasc.g.c.a;

public class ReservedIE$Field {

  public static final int OCTET1_BIT8;
  public static final int OCTET1_BITS7_5;
  public static final int OCTET1_BITS4_1;


  static {
    OCTET1_BIT8 = Single1IE$Field.OCTET1_BIT8;
    OCTET1_BITS7_5 = Single1IE$Field.OCTET1_BITS7_5;
    OCTET1_BITS4_1 = Single1IE$Field.OCTET1_BITS4_1;
  }
}
