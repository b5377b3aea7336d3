package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * a, b and c reuse VariableIE$Field. The rest come from Util.a() in declaration order, so
 * reordering these declarations changes the values.
 */
public class CONNPNumIE$Field
{
	public final static int a = VariableIE$Field.a;

	public final static int b = VariableIE$Field.b;

	public final static int c = VariableIE$Field.c;

	public final static int d = Util.a();

	public final static int e = Util.a();

	public final static int f = Util.a();

	public final static int g = Util.a();

	public final static int h = Util.a();

	public final static int i = Util.a();

	public final static int j = Util.a();

	public final static int k = Util.a();

	public final static int l = Util.a();

	public final static int m = Util.a();

}
