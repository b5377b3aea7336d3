/*
 * Int constants naming the fields of one information element, reusing the generic variable-length
 * element constants for its header and adding five of its own.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TransNetSelIE$Field
{
   /**
    * EXTENSION_1, IDENTIFIER and LENGTH copy VariableIE$Field values; EXTENSION_3 to NETWORK_ID
    * come from Util.nextCount().
    */
   public static final int EXTENSION_1 = VariableIE$Field.EXTENSION_1;
   public static final int IDENTIFIER = VariableIE$Field.IDENTIFIER;
   public static final int LENGTH = VariableIE$Field.LENGTH;
   /**
    * Util.nextCount() is called in declaration order, so inserting or moving a line here changes
    * which value each later constant gets.
    */
   public static final int EXTENSION_3 = Util.nextCount();
   public static final int NETWORK_ID_TYPE = Util.nextCount();
   public static final int NETWORK_ID_PLAN = Util.nextCount();
   public static final int EXTENSION_4 = Util.nextCount();
   public static final int NETWORK_ID = Util.nextCount();
}
