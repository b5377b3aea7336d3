package se.elnolia.sea.webrasc.g.c.a;

public class SendComplIE$Field
{
   /**
    * Both constants copy Single2IE$Field values, so they compare equal to those.
    */
   public static final int a = Single2IE$Field.a;
   public static final int b = Single2IE$Field.b;
}
