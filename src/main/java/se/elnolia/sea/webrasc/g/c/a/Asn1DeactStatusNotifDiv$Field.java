package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Each constant gets its value from Util.nextCount() once, at class initialisation, FIRST before
 * SECOND.
 */
public class Asn1DeactStatusNotifDiv$Field {
    public static final int FIRST = Util.nextCount();
    public static final int SECOND = Util.nextCount();
}
