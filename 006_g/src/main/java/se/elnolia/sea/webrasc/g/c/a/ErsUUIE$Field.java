package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class ErsUUIE$Field
{
	/**
	 * a, b and c hold the same values as VariableUUIE$Field's a, b and c.
	 */
	public static final int a = VariableUUIE$Field.a + 0;
	public static final int b = VariableUUIE$Field.b + 0;
	public static final int c = VariableUUIE$Field.c + 0;
	public static final int d = Util.a();
}
