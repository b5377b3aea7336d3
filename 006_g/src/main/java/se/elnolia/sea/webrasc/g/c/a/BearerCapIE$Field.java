package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers for BearerCapIE. a, b and c reuse the VariableIE$Field values, so the first
 * three fields carry the same identifiers in every element class here.
 */
public class BearerCapIE$Field
{
	public final static int a = VariableIE$Field.a;

	public final static int b = VariableIE$Field.b;

	public final static int c = VariableIE$Field.c;

	/**
	 * The rest are taken from Util.a() in textual order, since Java runs static initializers top
	 * to bottom. Reordering or inserting declarations changes which value each name gets.
	 */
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

	public final static int n = Util.a();

	public final static int o = Util.a();

	public final static int p = Util.a();

	public final static int q = Util.a();

	public final static int r = Util.a();

	public final static int s = Util.a();

	public final static int t = Util.a();

	public final static int u = Util.a();

	public final static int v = Util.a();

	public final static int w = Util.a();

	public final static int x = Util.a();

	public final static int y = Util.a();

	public final static int z = Util.a();

	public final static int A = Util.a();

	public final static int B = Util.a();

	public final static int C = Util.a();

	public final static int D = Util.a();

	public final static int E = Util.a();

	public final static int F = Util.a();

	public final static int G = Util.a();

	public final static int H = Util.a();

	public final static int I = Util.a();

	public final static int J = Util.a();

	public final static int K = Util.a();

	public final static int L = Util.a();

	public final static int M = Util.a();

	public final static int N = Util.a();

	public final static int O = Util.a();

	public final static int P = Util.a();

	public final static int Q = Util.a();

	public final static int R = Util.a();

	public final static int S = Util.a();

	public final static int T = Util.a();

	public final static int U = Util.a();

	public final static int V = Util.a();

	public final static int W = Util.a();
}
