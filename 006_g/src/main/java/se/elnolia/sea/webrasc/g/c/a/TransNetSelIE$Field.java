package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TransNetSelIE$Field
{
   /**
    * a, b and c copy VariableIE$Field values; d to h come from Util.a().
    */
   public static final int a = VariableIE$Field.a;
   public static final int b = VariableIE$Field.b;
   public static final int c = VariableIE$Field.c;
   public static final int d = Util.a();
   public static final int e = Util.a();
   public static final int f = Util.a();
   public static final int g = Util.a();
   public static final int h = Util.a();
}
