package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class ErsUUIE$Field
{
	/**
	 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH hold the same values as VariableUUIE$Field's
	 * EXTENSION_1, IDENTIFIER and LENGTH.
	 */
	public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableUUIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableUUIE$Field.LENGTH + 0;
	public static final int OCTET3 = Util.nextCount();
}
