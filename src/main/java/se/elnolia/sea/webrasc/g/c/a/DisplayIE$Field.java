package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH equal VariableIE$Field values. EXT3 and DISPLAY_CHAR come
 * from Util.nextCount() in textual order.
 */
public class DisplayIE$Field
{
  public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
  public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;
  public static final int LENGTH = VariableIE$Field.LENGTH;
  public static final int EXT3 = Util.nextCount();
  public static final int DISPLAY_CHAR = Util.nextCount();
}
