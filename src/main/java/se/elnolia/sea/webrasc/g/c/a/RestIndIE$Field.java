package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids OCTET1_BIT8 to OCTET2_BITS8_1 reuse VariableIE$Field's. Ids OCTET3_BIT8 to OCTET3_BITS3_1
 * each come from their own Util.nextCount() call.
 */
public class RestIndIE$Field {

  public static final int OCTET1_BIT8;
  public static final int OCTET1_BITS7_1;
  public static final int OCTET2_BITS8_1;
  public static final int OCTET3_BIT8;
  public static final int OCTET3_BITS7_4;
  public static final int OCTET3_BITS3_1;


  static {
    OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
    OCTET1_BITS7_1 = VariableIE$Field.IDENTIFIER;
    OCTET2_BITS8_1 = VariableIE$Field.LENGTH;
    OCTET3_BIT8 = Util.nextCount();
    OCTET3_BITS7_4 = Util.nextCount();
    OCTET3_BITS3_1 = Util.nextCount();
  }
}
