package se.elnolia.sea.webrasc.g.c.a;

public class GrSingleUUIE$Field
{
	public static final int OCTET1_BIT8 = SingleUUIE$Field.OCTET1_BIT8 + 0;
	public static final int IE_IDENTIFIER = SingleUUIE$Field.OCTET1_BITS7_5 + 0;
	/**
	 * VALUE takes GrUUIE$Field.TYPE's value rather than a new Util.nextCount() id.
	 */
	public static final int VALUE = GrUUIE$Field.TYPE + 0;
}
