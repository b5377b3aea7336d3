package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Each constant gets its value from Util.a() once, at class initialisation, FIRST before SECOND.
 */
public class Asn1ChargingAssociation$Field {
    public static final int FIRST = Util.a();
    public static final int SECOND = Util.a();
}
