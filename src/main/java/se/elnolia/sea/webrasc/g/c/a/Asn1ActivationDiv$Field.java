package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1ActivationDiv$Field {
	/**
	 * Values are set in declaration order by Util.nextCount().
	 */
	public static final int
    PROCEDURE = Util.nextCount(), 
    BASIC_SERVICE = Util.nextCount();

}
