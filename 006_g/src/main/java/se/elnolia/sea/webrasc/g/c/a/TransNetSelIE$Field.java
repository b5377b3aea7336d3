package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TransNetSelIE$Field
{
   /**
    * a, b and c copy VariableIE$Field values; d to h come from Util.nextCount().
    */
   public static final int EXTENSION_1 = VariableIE$Field.EXTENSION_1;
   public static final int IDENTIFIER = VariableIE$Field.IDENTIFIER;
   public static final int LENGTH = VariableIE$Field.LENGTH;
   public static final int EXTENSION_3 = Util.nextCount();
   public static final int NETWORK_ID_TYPE = Util.nextCount();
   public static final int NETWORK_ID_PLAN = Util.nextCount();
   public static final int EXTENSION_4 = Util.nextCount();
   public static final int NETWORK_ID = Util.nextCount();
}
