package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * OCTET1_EXT, IDENTIFIER and LENGTH reuse VariableIE$Field. The other values depend on the order of
 * the Util.nextCount() calls.
 */
public class CPSubIE$Field
{
	public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

	public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

	public final static int LENGTH = VariableIE$Field.LENGTH;

	public final static int OCTET3_EXT = Util.nextCount();

	public final static int TYPE_OF_SUBADDRESS = Util.nextCount();

	public final static int ODD_EVEN_INDICATOR = Util.nextCount();

	public final static int SPARE = Util.nextCount();

	public final static int SUBADDRESS_INFO = Util.nextCount();

}
