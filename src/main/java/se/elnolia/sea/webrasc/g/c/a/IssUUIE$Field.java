package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IssUUIE$Field
{
	/**
	 * a, b and c hold VariableUUIE$Field's values. d and e come from Util.nextCount().
	 */
	public static final int a = VariableUUIE$Field.EXTENSION_1 + 0;
	public static final int b = VariableUUIE$Field.IDENTIFIER + 0;
	public static final int c = VariableUUIE$Field.LENGTH + 0;
	public static final int d = Util.nextCount();
	public static final int e = Util.nextCount();
}
