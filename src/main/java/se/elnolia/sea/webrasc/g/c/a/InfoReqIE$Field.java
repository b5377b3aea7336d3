package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class InfoReqIE$Field
{
	/**
	 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH hold VariableIE$Field's values. INDICATOR and INFO_TYPE
	 * come from Util.nextCount().
	 */
	public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableIE$Field.LENGTH + 0;
	public static final int INDICATOR = Util.nextCount();
	public static final int INFO_TYPE = Util.nextCount();
}
