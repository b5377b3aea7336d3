package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * FIELD is assigned from Util.nextCount() once, when the class is initialised.
 */
public class Asn1CallDeflection$Field {
    public static final int indicator = Util.nextCount();
}
