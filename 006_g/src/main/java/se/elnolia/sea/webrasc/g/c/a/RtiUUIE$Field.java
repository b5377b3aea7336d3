package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class RtiUUIE$Field
{
   /**
    * a and b copy SingleUUIE$Field values, so they compare equal to those.
    */
   public static final int a = SingleUUIE$Field.a;
   public static final int b = SingleUUIE$Field.b;
   public static final int c = Util.a();
}
