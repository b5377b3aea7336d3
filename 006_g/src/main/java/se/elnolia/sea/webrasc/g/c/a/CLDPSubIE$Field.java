package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a, b and c reuse VariableIE$Field. The other values depend on the order of the Util.a() calls.
 */
public class CLDPSubIE$Field
{
	public final static int a = VariableIE$Field.a;

	public final static int b = VariableIE$Field.b;

	public final static int c = VariableIE$Field.c;

	public final static int d = Util.a();

	public final static int e = Util.a();

	public final static int f = Util.a();

	public final static int g = Util.a();

	public final static int h = Util.a();

}
