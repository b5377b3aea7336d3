package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class HLCompIE$Field
{
	/**
	 * OCTET1_BIT8, IE_IDENTIFIER and LENGTH equal VariableIE$Field's. EXT3 to
	 * EXTENDED_CHARACTERISTICS are set in declaration order, so inserting a constant shifts all
	 * later ones.
	 */
	public static final int OCTET1_BIT8 = VariableIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableIE$Field.LENGTH + 0;
	public static final int EXT3 = Util.nextCount();
	public static final int CODING_STANDARD = Util.nextCount();
	public static final int INTERPRETATION = Util.nextCount();
	public static final int PRESENTATION_METHOD = Util.nextCount();
	public static final int EXT4 = Util.nextCount();
	public static final int CHARACTERISTICS = Util.nextCount();
	public static final int NATIONAL_CHARACTERISTICS = Util.nextCount();
	public static final int EXT4A = Util.nextCount();
	public static final int EXTENDED_CHARACTERISTICS = Util.nextCount();
}
