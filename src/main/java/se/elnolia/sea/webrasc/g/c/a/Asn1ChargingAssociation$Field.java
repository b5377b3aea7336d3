package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Each constant gets its value from Util.nextCount() once, at class initialisation, FIRST before
 * SECOND.
 */
public class Asn1ChargingAssociation$Field {
    public static final int chargingIdentifier = Util.nextCount();
    public static final int partyNumber = Util.nextCount();
}
