package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class DraUUIE$Field
{
	/**
	 * The first three ids equal VariableUUIE$Field's, and "+ 0" leaves each value as is.
	 */
	public static final int a = VariableUUIE$Field.a + 0;
	public static final int b = VariableUUIE$Field.b + 0;
	public static final int c = VariableUUIE$Field.c + 0;
	/**
	 * Static fields initialise in declaration order. So inserting or reordering a constant from d
	 * on changes which Util.a() result each later constant gets.
	 */
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
	public static final int g = Util.a();
	public static final int h = Util.a();
	public static final int i = Util.a();
	public static final int j = Util.a();
	public static final int k = Util.a();
	public static final int l = Util.a();
	public static final int m = Util.a();
	public static final int n = Util.a();
	public static final int o = Util.a();
	public static final int p = Util.a();
	public static final int q = Util.a();
	public static final int r = Util.a();
	public static final int s = Util.a();
	public static final int t = Util.a();
	public static final int u = Util.a();
	public static final int v = Util.a();
	public static final int w = Util.a();
	public static final int x = Util.a();
	public static final int y = Util.a();
	public static final int z = Util.a();
	public static final int A = Util.a();
}
