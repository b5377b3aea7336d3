/*
 * The header ids repeat VariableUUIE$Field's values. EXT3 through TYPE3_ITEM take fresh ids from
 * Util.nextCount() in declaration order, so inserting one shifts all later ids.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class GrUUIE$Field
{
	public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableUUIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableUUIE$Field.LENGTH + 0;
	public static final int EXT3 = Util.nextCount();
	public static final int TYPE = Util.nextCount();
	public static final int EXT4 = Util.nextCount();
	public static final int ITEM = Util.nextCount();
	public static final int TYPE3_ITEM = Util.nextCount();
}
