package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * OCTET1_EXT, IDENTIFIER and LENGTH reuse VariableIE$Field. The rest come from Util.nextCount() in
 * declaration order, so reordering these declarations changes the values.
 */
public class CPNumIE$Field
{
	public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

	public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

	public final static int LENGTH = VariableIE$Field.LENGTH;

	public final static int OCTET3_EXT = Util.nextCount();

	public final static int TYPE_OF_NUMBER = Util.nextCount();

	public final static int PRIVATE_TYPE_OF_NUMBER = Util.nextCount();

	public final static int NUMBERING_PLAN = Util.nextCount();

	public final static int OCTET3A_EXT = Util.nextCount();

	public final static int PRESENTATION_INDICATOR = Util.nextCount();

	public final static int SPARE = Util.nextCount();

	public final static int SCREENING_INDICATOR = Util.nextCount();

	public final static int OCTET4_EXT = Util.nextCount();

	public final static int DIGITS = Util.nextCount();

}
