package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IsdnDecoder$Field
{
	/**
	 * Every id here comes from Util.nextCount() in declaration order, and none reuses a header id.
	 */
	public static final int a = Util.nextCount();
	public static final int b = Util.nextCount();
	public static final int c = Util.nextCount();
	public static final int d = Util.nextCount();
	public static final int e = Util.nextCount();
	public static final int f = Util.nextCount();
	public static final int g = Util.nextCount();
	public static final int h = Util.nextCount();
	public static final int i = Util.nextCount();
}
