package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1ActStatusNotifDiv$Field {
	/**
	 * Values are set in declaration order by Util.nextCount().
	 */
	public static final int
    FIRST_PRIMITIVE = Util.nextCount(), 
    SECOND_PRIMITIVE = Util.nextCount();

}
