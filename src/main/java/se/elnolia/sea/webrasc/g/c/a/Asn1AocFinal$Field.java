package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

public class Asn1AocFinal$Field {
	/**
	 * Values are set in declaration order by Util.nextCount().
	 */
	public static final int
    a = Util.nextCount(), 
    b = Util.nextCount(), 
    c = Util.nextCount(), 
    d = Util.nextCount();

}
