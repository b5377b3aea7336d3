package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TcmUUIE$Field
{
   /**
    * a and b copy SingleUUIE$Field values; only c comes from Util.a().
    */
   public static final int a = SingleUUIE$Field.a;
   public static final int b = SingleUUIE$Field.b;
   public static final int c = Util.a();
}
