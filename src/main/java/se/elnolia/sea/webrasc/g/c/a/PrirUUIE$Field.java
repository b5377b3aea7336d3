package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids OCTET1_BIT8 to OCTET2_BITS8_1 reuse VariableUUIE$Field's, not VariableIE$Field's. Ids
 * OCTET3_BITS8_4 and OCTET3_BITS3_1 are new.
 */
public class PrirUUIE$Field {

  public static final int OCTET1_BIT8;
  public static final int OCTET1_BITS7_1;
  public static final int OCTET2_BITS8_1;
  public static final int OCTET3_BITS8_4;
  public static final int OCTET3_BITS3_1;


  static {
    OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
    OCTET1_BITS7_1 = VariableUUIE$Field.IDENTIFIER;
    OCTET2_BITS8_1 = VariableUUIE$Field.LENGTH;
    OCTET3_BITS8_4 = Util.nextCount();
    OCTET3_BITS3_1 = Util.nextCount();
  }
}
