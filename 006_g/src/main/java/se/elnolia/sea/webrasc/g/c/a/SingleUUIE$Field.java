package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class SingleUUIE$Field
{
   /**
    * Several UUIE Field classes copy a and b, so they share these values.
    */
   public static final int a = Util.a();
   public static final int b = Util.a();
   public static final int c = Util.a();
}
