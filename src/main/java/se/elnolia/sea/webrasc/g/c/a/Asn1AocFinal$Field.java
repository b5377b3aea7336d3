package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1AocFinal$Field {
	/**
	 * Values are set in declaration order by Util.nextCount().
	 */
	public static final int
    CHARGE_NOT_AVAILABLE = Util.nextCount(), 
    FREE_OF_CHARGE = Util.nextCount(), 
    FINAL_BILLING_ID = Util.nextCount(), 
    RECORDED_CURRENCY = Util.nextCount();

}
