package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Single1IE$Field
{
   /**
    * ShiftIE$Field copies a and b, so both classes share these values.
    */
   public static final int a = Util.a();
   public static final int b = Util.a();
   public static final int c = Util.a();
}
