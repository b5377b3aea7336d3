package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class GrUUIE$Field
{
	/**
	 * The first three ids reuse VariableUUIE$Field's. The later ones follow declaration order, so
	 * reordering changes them.
	 */
	public static final int a = VariableUUIE$Field.a + 0;
	public static final int b = VariableUUIE$Field.b + 0;
	public static final int c = VariableUUIE$Field.c + 0;
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
	public static final int g = Util.a();
	public static final int h = Util.a();
}
