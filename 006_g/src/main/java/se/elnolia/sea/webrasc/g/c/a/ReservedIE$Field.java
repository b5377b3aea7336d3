package se.elnolia.sea.webrasc.g.c.a;

/**
 * All three ids reuse Single1IE$Field's, so this element shares that layout's field ids.
 */
public class ReservedIE$Field {

  public static final int a;
  public static final int b;
  public static final int c;


  static {
    a = Single1IE$Field.a;
    b = Single1IE$Field.b;
    c = Single1IE$Field.c;
  }
}
