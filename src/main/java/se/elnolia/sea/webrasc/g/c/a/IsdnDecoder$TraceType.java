/*
 * Three distinct fixed int codes: 10, 11 and 12.
 */
package se.elnolia.sea.webrasc.g.c.a;

public class IsdnDecoder$TraceType
{
	public static final int a = 10;
	public static final int b = 11;
	public static final int c = 12;
}
