package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * FIELD is assigned from Util.nextCount() once, when the class is initialised.
 */
public class Asn1ChargeRequest$Field {
    public static final int area = Util.nextCount();
}
