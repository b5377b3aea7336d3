package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IsfUUIE$Field
{
	/**
	 * a, b and c equal VariableUUIE$Field's. d to g follow declaration order.
	 */
	public static final int a = VariableUUIE$Field.a + 0;
	public static final int b = VariableUUIE$Field.b + 0;
	public static final int c = VariableUUIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
	public static final int g = Util.a();
}
