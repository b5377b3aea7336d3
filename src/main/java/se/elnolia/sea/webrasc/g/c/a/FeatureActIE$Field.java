package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class FeatureActIE$Field
{
	/**
	 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH hold the same values as VariableIE$Field's. FEATURE_ID
	 * comes from Util.nextCount().
	 */
	public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableIE$Field.LENGTH + 0;
	public static final int FEATURE_ID = Util.nextCount();
}
