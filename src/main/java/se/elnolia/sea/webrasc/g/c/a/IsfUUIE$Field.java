/*
 * Field ids for the IE that IsfUUIE decodes, named by octet and bit span with bit 8 as the high
 * bit: octets 3 and 4 are each split into bits 8-3 and bits 2-1.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class IsfUUIE$Field
{
	/**
	 * The first three equal VariableUUIE$Field's. The others follow declaration order.
	 */
	public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1;
	public static final int OCTET1_BITS7_1 = VariableUUIE$Field.IDENTIFIER;
	public static final int OCTET2_BITS8_1 = VariableUUIE$Field.LENGTH;
	public static final int OCTET3_BITS8_3 = Util.nextCount();
	public static final int OCTET3_BITS2_1 = Util.nextCount();
	public static final int OCTET4_BITS8_3 = Util.nextCount();
	public static final int OCTET4_BITS2_1 = Util.nextCount();
}
