package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize in textual order, so moving a line changes which Util.nextCount() call
 * each field gets.
 */
public class CpnUUIE$Field
{
  public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
  public static final int IE_IDENTIFIER = VariableUUIE$Field.IDENTIFIER;
  public static final int LENGTH = Util.nextCount();
  public static final int EXT3 = Util.nextCount();
  public static final int TYPE_OF_NUMBER = Util.nextCount();
  public static final int PRIVATE_TYPE_OF_NUMBER = Util.nextCount();
  public static final int NUMBERING_PLAN = Util.nextCount();
  public static final int DIGITS = Util.nextCount();
}
