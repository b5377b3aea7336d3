package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IssUUIE$Field
{
	/**
	 * The first three hold VariableUUIE$Field's values. The last two come from Util.nextCount().
	 */
	public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
	public static final int OCTET1_BITS7_1 = VariableUUIE$Field.IDENTIFIER;
	public static final int OCTET2_BITS8_1 = VariableUUIE$Field.LENGTH;
	public static final int OCTET3_BITS8_4 = Util.nextCount();
	public static final int OCTET3_BITS3_1 = Util.nextCount();
}
