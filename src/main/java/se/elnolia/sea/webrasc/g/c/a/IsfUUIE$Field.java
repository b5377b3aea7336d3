package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IsfUUIE$Field
{
	/**
	 * a, b and c equal VariableUUIE$Field's. d to g follow declaration order.
	 */
	public static final int a = VariableUUIE$Field.EXTENSION_1 + 0;
	public static final int b = VariableUUIE$Field.IDENTIFIER + 0;
	public static final int c = VariableUUIE$Field.LENGTH + 0;
	public static final int d = Util.nextCount();
	public static final int e = Util.nextCount();
	public static final int f = Util.nextCount();
	public static final int g = Util.nextCount();
}
