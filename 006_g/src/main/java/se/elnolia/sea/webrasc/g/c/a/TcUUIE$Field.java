package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TcUUIE$Field
{
   /**
    * a, b and c copy VariableUUIE$Field values; only d and e come from Util.a().
    */
   public static final int a = VariableUUIE$Field.a;
   public static final int b = VariableUUIE$Field.b;
   public static final int c = VariableUUIE$Field.c;
   public static final int d = Util.a();
   public static final int e = Util.a();
}
