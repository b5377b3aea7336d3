package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class InfoReqIE$Field
{
	/**
	 * a, b and c hold VariableIE$Field's values. d and e come from Util.a().
	 */
	public static final int a = VariableIE$Field.a + 0;
	public static final int b = VariableIE$Field.b + 0;
	public static final int c = VariableIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
}
