package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a, b and c equal VariableIE$Field values. d and e come from Util.nextCount() in textual order.
 */
public class DisplayIE$Field
{
  public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
  public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;
  public static final int LENGTH = VariableIE$Field.LENGTH;
  public static final int EXT3 = Util.nextCount();
  public static final int DISPLAY_CHAR = Util.nextCount();
}
