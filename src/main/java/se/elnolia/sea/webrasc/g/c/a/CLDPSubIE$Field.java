package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * IE_TYPE_BIT, IE_IDENTIFIER and IE_LENGTH reuse VariableIE$Field. The other values depend on the
 * order of the Util.nextCount() calls.
 */
public class CLDPSubIE$Field
{
	public final static int IE_TYPE_BIT = VariableIE$Field.EXTENSION_1;

	public final static int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;

	public final static int IE_LENGTH = VariableIE$Field.LENGTH;

	public final static int EXT_3 = Util.nextCount();

	public final static int SUBADDRESS_TYPE = Util.nextCount();

	public final static int ODD_EVEN = Util.nextCount();

	public final static int SPARE_BITS = Util.nextCount();

	public final static int SUBADDRESS_INFO = Util.nextCount();

}
