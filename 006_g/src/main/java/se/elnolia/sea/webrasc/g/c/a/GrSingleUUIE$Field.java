package se.elnolia.sea.webrasc.g.c.a;

public class GrSingleUUIE$Field
{
	public static final int a = SingleUUIE$Field.a + 0;
	public static final int b = SingleUUIE$Field.b + 0;
	/**
	 * c takes GrUUIE$Field.e's value rather than a new Util.a() id.
	 */
	public static final int c = GrUUIE$Field.e + 0;
}
