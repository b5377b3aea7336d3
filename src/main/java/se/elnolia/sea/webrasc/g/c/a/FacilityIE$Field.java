package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class FacilityIE$Field
{
	/**
	 * The header ids equal VariableIE$Field's. EXT3, SPARE and PROTOCOL_PROFILE are set by
	 * Util.nextCount() in declaration order.
	 */
	public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableIE$Field.LENGTH + 0;
	public static final int EXT3 = Util.nextCount();
	public static final int SPARE = Util.nextCount();
	public static final int PROTOCOL_PROFILE = Util.nextCount();
}
