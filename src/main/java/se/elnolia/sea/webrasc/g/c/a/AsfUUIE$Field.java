package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Each value is set by its own Util.nextCount() call in declaration order, so reordering the list
 * changes which value each name gets.
 */
public class AsfUUIE$Field {

	/**
	 * OCTET1_EXT, OCTET1_VALUE and OCTET2 reuse the VariableUUIE$Field values, so those three
	 * fields are the same in both.
	 */
	public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1, 
			OCTET1_VALUE = VariableUUIE$Field.IDENTIFIER, 
			OCTET2 =  VariableUUIE$Field.LENGTH, 
			OCTET3_EXT = Util.nextCount(), 
			OCTET3_VALUE = Util.nextCount(), 
			OCTET3A_EXT = Util.nextCount(), 
			OCTET3A = Util.nextCount(), 
			OCTET3A_FOR_0 = Util.nextCount(), 
			OCTET3A_FOR_1 = Util.nextCount(), 
			OCTET3A_FOR_3 = Util.nextCount(), 
			OCTET3A_FOR_4 = Util.nextCount(), 
			OCTET3A_FOR_7 = Util.nextCount(), 
			OCTET3A_FOR_10 = Util.nextCount(), 
			OCTET3A_FOR_12 = Util.nextCount(), 
			OCTET3A_FOR_14 = Util.nextCount(), 
			OCTET3A_FOR_15 = Util.nextCount(), 
			OCTET4 = Util.nextCount(), 
			OCTET4_FOR_3_1 = Util.nextCount(), 
			OCTET4_FOR_12_0_1 = Util.nextCount(), 
			OCTET4_FOR_12_3_4 = Util.nextCount(), 
			OCTET4_FOR_10 = Util.nextCount(), 
			OCTET4_FOR_14_2 = Util.nextCount(), 
			OCTET4_FOR_15_0 = Util.nextCount(), 
			OCTET4_FOR_15_3 = Util.nextCount(), 
			OCTET4_FOR_15_2 = Util.nextCount();

}
