package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the keypad facility element; the header ids equal the VariableIE$Field
 * values.
 */
public class KeypadIE$Field
{
  public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
  public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;
  public static final int LENGTH = VariableIE$Field.LENGTH;
  public static final int KEYPAD_CHAR = Util.nextCount();
}
