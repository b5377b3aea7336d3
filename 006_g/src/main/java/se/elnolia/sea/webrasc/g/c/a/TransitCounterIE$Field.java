package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TransitCounterIE$Field
{
   /**
    * a, b and c copy VariableIE$Field values, so these fields share their values; d, e and f come
    * from Util.nextCount().
    */
   public static final int EXTENSION_1 = VariableIE$Field.EXTENSION_1;
   public static final int IDENTIFIER = VariableIE$Field.IDENTIFIER;
   public static final int LENGTH = VariableIE$Field.LENGTH;
   public static final int EXTENSION_3 = Util.nextCount();
   public static final int SPARE = Util.nextCount();
   public static final int TRANSIT_COUNT = Util.nextCount();
}
