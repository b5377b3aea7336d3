package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class FeatureActIE$Field
{
	/**
	 * a, b and c hold the same values as VariableIE$Field's. d comes from Util.a().
	 */
	public static final int a = VariableIE$Field.a + 0;
	public static final int b = VariableIE$Field.b + 0;
	public static final int c = VariableIE$Field.c + 0;
	public static final int d = Util.a();
}
