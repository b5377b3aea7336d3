package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class TfrdUUIE$Field
{
   /**
    * a and b copy SingleUUIE$Field values; c, d and e come from Util.a().
    */
   public static final int a = SingleUUIE$Field.a;
   public static final int b = SingleUUIE$Field.b;
   public static final int c = Util.a();
   public static final int d = Util.a();
   public static final int e = Util.a();
}
