package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class ShiftIE$Field
{
   /**
    * a and b copy Single1IE$Field values; c and d come from Util.a().
    */
   public static final int a = Single1IE$Field.a;
   public static final int b = Single1IE$Field.b;
   public static final int c = Util.a();
   public static final int d = Util.a();
   
}
