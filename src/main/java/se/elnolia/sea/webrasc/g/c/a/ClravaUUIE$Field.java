package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize top to bottom, so moving a line changes which Util.nextCount() call each
 * field receives. OCTET1_EXT and IDENTIFIER reuse the VariableUUIE$Field values.
 */
public class ClravaUUIE$Field
{
  public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;
  public static final int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;
  public static final int LENGTH = Util.nextCount();
  public static final int OCTET3_BITS_8_3 = Util.nextCount();
  public static final int OCTET3_BITS_2_1 = Util.nextCount();
}
