/*
 * Defines the int ids that name each decoded field of one user-user IE layout. The header ids
 * reuse VariableUUIE$Field's values, while each later id is whatever Util.nextCount() returns when
 * this class initialises, so none of them is a compile-time constant.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class DraUUIE$Field
{
	/**
	 * The first three ids equal VariableUUIE$Field's, and "+ 0" leaves each value as is.
	 */
	public static final int OCTET1_BIT8 = VariableUUIE$Field.EXTENSION_1 + 0;
	public static final int IE_IDENTIFIER = VariableUUIE$Field.IDENTIFIER + 0;
	public static final int LENGTH = VariableUUIE$Field.LENGTH + 0;
	/**
	 * Static fields initialise in declaration order. So inserting or reordering a constant from
	 * OCTET3 on changes which Util.nextCount() result each later constant gets.
	 */
	public static final int OCTET3 = Util.nextCount();
	public static final int TYPE = Util.nextCount();
	/**
	 * Ids are grouped by a TYPEn_ prefix, with n being 0 to 5 or 9; there are no ids here for 6 to
	 * 8.
	 */
	public static final int TYPE0_OCTET4_LOW = Util.nextCount();
	public static final int TYPE0_OCTET5 = Util.nextCount();
	public static final int TYPE0_OCTET6 = Util.nextCount();
	public static final int TYPE0_OCTET7_HIGH = Util.nextCount();
	public static final int TYPE0_OCTET7_LOW = Util.nextCount();
	public static final int TYPE0_ITEM_COUNT = Util.nextCount();
	public static final int TYPE0_ITEM = Util.nextCount();
	public static final int TYPE1_OCTET4_LOW = Util.nextCount();
	public static final int TYPE1_OCTET5 = Util.nextCount();
	public static final int TYPE1_OCTET6_HIGH = Util.nextCount();
	public static final int TYPE1_OCTET6_LOW = Util.nextCount();
	/**
	 * TYPE1 is the only group with a DIGIT_COUNT and DIGIT pair, placed before its ITEM_COUNT and
	 * ITEM pair.
	 */
	public static final int TYPE1_DIGIT_COUNT = Util.nextCount();
	public static final int TYPE1_DIGIT = Util.nextCount();
	public static final int TYPE1_ITEM_COUNT = Util.nextCount();
	public static final int TYPE1_ITEM = Util.nextCount();
	public static final int TYPE2_OCTET4_LOW = Util.nextCount();
	public static final int TYPE3_OCTET4_LOW = Util.nextCount();
	public static final int TYPE3_OCTET5 = Util.nextCount();
	public static final int TYPE4_OCTET4_LOW = Util.nextCount();
	/**
	 * TYPE5 has only an item count and item, with no octet ids.
	 */
	public static final int TYPE5_ITEM_COUNT = Util.nextCount();
	public static final int TYPE5_ITEM = Util.nextCount();
	public static final int TYPE9_OCTET5 = Util.nextCount();
}
