package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1Amount$Field {
	/**
	 * Values are set in declaration order by Util.nextCount().
	 */
	public static final int
    CURRENCY_AMOUNT = Util.nextCount(), 
    MULTIPLIER = Util.nextCount(), 
    TAG = Util.nextCount();

}
