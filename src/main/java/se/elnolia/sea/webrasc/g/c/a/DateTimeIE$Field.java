package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH equal VariableIE$Field values. The rest are set by
 * Util.nextCount() in textual order, so reordering changes their values.
 */
public class DateTimeIE$Field
{
  public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1;
  public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;
  public static final int LENGTH = VariableIE$Field.LENGTH;
  public static final int YEAR = Util.nextCount();
  public static final int MONTH = Util.nextCount();
  public static final int DAY = Util.nextCount();
  public static final int HOUR = Util.nextCount();
  public static final int MINUTE = Util.nextCount();
  public static final int SECOND = Util.nextCount();
}
