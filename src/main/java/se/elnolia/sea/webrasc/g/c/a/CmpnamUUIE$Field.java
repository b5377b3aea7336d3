package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Static fields initialize in textual order, so reordering changes which Util.nextCount() call each
 * field gets. OCTET1_EXT, IDENTIFIER and LENGTH are shared with VariableUUIE$Field.
 */
public class CmpnamUUIE$Field
{
  public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;
  public static final int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;
  public static final int LENGTH = VariableUUIE$Field.LENGTH;
  public static final int OCTET3_EXT = Util.nextCount();
  public static final int TYPE_OF_NUMBER = Util.nextCount();
  public static final int NUMBERING_PLAN = Util.nextCount();
  public static final int OCTET4_EXT = Util.nextCount();
  public static final int FIRST_PART_LENGTH = Util.nextCount();
  public static final int OCTET5_EXT = Util.nextCount();
  public static final int SECOND_PART_LENGTH = Util.nextCount();
  public static final int FIRST_PART = Util.nextCount();
  public static final int SECOND_PART = Util.nextCount();
}
