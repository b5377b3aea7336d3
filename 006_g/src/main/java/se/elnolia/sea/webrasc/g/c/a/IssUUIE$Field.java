package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IssUUIE$Field
{
	/**
	 * a, b and c hold VariableUUIE$Field's values. d and e come from Util.a().
	 */
	public static final int a = VariableUUIE$Field.a + 0;
	public static final int b = VariableUUIE$Field.b + 0;
	public static final int c = VariableUUIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
}
