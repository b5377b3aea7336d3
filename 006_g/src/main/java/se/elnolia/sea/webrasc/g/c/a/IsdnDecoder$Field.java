package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IsdnDecoder$Field
{
	/**
	 * Every id here comes from Util.a() in declaration order, and none reuses a header id.
	 */
	public static final int a = Util.a();
	public static final int b = Util.a();
	public static final int c = Util.a();
	public static final int d = Util.a();
	public static final int e = Util.a();
	public static final int f = Util.a();
	public static final int g = Util.a();
	public static final int h = Util.a();
	public static final int i = Util.a();
}
