package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class FacilityIE$Field
{
	/**
	 * The header ids equal VariableIE$Field's. d, e and f are set by Util.a() in declaration
	 * order.
	 */
	public static final int a = VariableIE$Field.a + 0;
	public static final int b = VariableIE$Field.b + 0;
	public static final int c = VariableIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
}
