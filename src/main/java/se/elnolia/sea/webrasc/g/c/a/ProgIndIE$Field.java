/*
 * Holds nine int ids for the fields of a variable-length element. They are assigned once, in the
 * static initializer. Octets 3 and 4 get ids of their own, split by bit range.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids OCTET1_BIT8 to OCTET2_BITS8_1 reuse VariableIE$Field's. Ids OCTET3_BIT8 to OCTET4_BITS7_1
 * come from six separate Util.nextCount() calls.
 */
public class ProgIndIE$Field {

  public static final int OCTET1_BIT8;
  public static final int OCTET1_BITS7_1;
  public static final int OCTET2_BITS8_1;
  public static final int OCTET3_BIT8;
  public static final int OCTET3_BITS7_6;
  public static final int OCTET3_BIT5;
  public static final int OCTET3_BITS4_1;
  public static final int OCTET4_BIT8;
  public static final int OCTET4_BITS7_1;


  static {
    OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
    OCTET1_BITS7_1 = VariableIE$Field.IDENTIFIER;
    OCTET2_BITS8_1 = VariableIE$Field.LENGTH;
    // Each constant's value depends on the order of these Util.nextCount() calls. Moving or
    // inserting a line changes which value lands on which constant.
    OCTET3_BIT8 = Util.nextCount();
    OCTET3_BITS7_6 = Util.nextCount();
    OCTET3_BIT5 = Util.nextCount();
    OCTET3_BITS4_1 = Util.nextCount();
    OCTET4_BIT8 = Util.nextCount();
    OCTET4_BITS7_1 = Util.nextCount();
  }
}
