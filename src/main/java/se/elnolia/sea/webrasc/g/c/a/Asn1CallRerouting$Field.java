package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Constants are assigned from Util.nextCount() in declaration order, FIRST through FOURTH, once at
 * class initialisation.
 */
public class Asn1CallRerouting$Field {
    public static final int userType = Util.nextCount();
    public static final int reroutingReason = Util.nextCount();
    public static final int counter = Util.nextCount();
    public static final int tagged = Util.nextCount();
}
