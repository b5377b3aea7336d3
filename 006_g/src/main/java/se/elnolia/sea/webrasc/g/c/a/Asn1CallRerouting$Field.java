package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Constants are assigned from Util.a() in declaration order, FIRST through FOURTH, once at class
 * initialisation.
 */
public class Asn1CallRerouting$Field {
    public static final int FIRST = Util.a();
    public static final int SECOND = Util.a();
    public static final int THIRD = Util.a();
    public static final int FOURTH = Util.a();
}
