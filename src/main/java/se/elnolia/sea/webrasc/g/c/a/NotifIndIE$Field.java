package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Ids EXTENSION_1 to LENGTH reuse VariableIE$Field's. The other two each come from a separate
 * Util.nextCount() call.
 */
public class NotifIndIE$Field {

  public static final int EXTENSION_1;
  public static final int IDENTIFIER;
  public static final int LENGTH;
  public static final int EXTENSION_3;
  public static final int NOTIFICATION_DESCRIPTION;


  static {
    EXTENSION_1 = VariableIE$Field.EXTENSION_1;
    IDENTIFIER = VariableIE$Field.IDENTIFIER;
    LENGTH = VariableIE$Field.LENGTH;
    EXTENSION_3 = Util.nextCount();
    NOTIFICATION_DESCRIPTION = Util.nextCount();
  }
}
