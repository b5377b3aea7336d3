package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TransitCounterIE$Field
{
   /**
    * EXTENSION_1, IDENTIFIER and LENGTH copy VariableIE$Field values, so these fields share their
    * values; EXTENSION_3, SPARE and TRANSIT_COUNT come from Util.nextCount().
    */
   public static final int EXTENSION_1 = VariableIE$Field.EXTENSION_1;
   public static final int IDENTIFIER = VariableIE$Field.IDENTIFIER;
   public static final int LENGTH = VariableIE$Field.LENGTH;
   public static final int EXTENSION_3 = Util.nextCount();
   public static final int SPARE = Util.nextCount();
   public static final int TRANSIT_COUNT = Util.nextCount();
}
