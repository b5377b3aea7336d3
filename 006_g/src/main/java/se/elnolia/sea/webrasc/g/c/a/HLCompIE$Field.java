package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class HLCompIE$Field
{
	/**
	 * a, b and c equal VariableIE$Field's. d to l are set in declaration order, so inserting a
	 * constant shifts all later ones.
	 */
	public static final int a = VariableIE$Field.a + 0;
	public static final int b = VariableIE$Field.b + 0;
	public static final int c = VariableIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
	public static final int g = Util.a();
	public static final int h = Util.a();
	public static final int i = Util.a();
	public static final int j = Util.a();
	public static final int k = Util.a();
	public static final int l = Util.a();
}
