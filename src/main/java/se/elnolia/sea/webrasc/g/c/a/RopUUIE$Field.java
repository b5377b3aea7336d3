package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids OCTET1_BIT8 to OCTET2_BITS8_1 reuse VariableUUIE$Field's. The single id NIBBLE serves both
 * nibbles of every octet.
 */
public class RopUUIE$Field {

  public static final int OCTET1_BIT8;
  public static final int OCTET1_BITS7_1;
  public static final int OCTET2_BITS8_1;
  public static final int NIBBLE;


  static {
    OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
    OCTET1_BITS7_1 = VariableUUIE$Field.IDENTIFIER;
    OCTET2_BITS8_1 = VariableUUIE$Field.LENGTH;
    NIBBLE = Util.nextCount();
  }
}
