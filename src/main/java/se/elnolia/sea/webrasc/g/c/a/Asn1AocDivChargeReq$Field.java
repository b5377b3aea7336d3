/*
 * Holds the one value label that Asn1AocDivChargeReq sets on its enumerated element.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1AocDivChargeReq$Field {
	/**
	 * Value comes from Util.nextCount().
	 */
	public static final int
    DIVERSION_TYPE = Util.nextCount();

}
