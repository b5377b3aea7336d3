package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AoceChargingUnit.
 */
public class Asn1AoceChargingUnit$Field {
    public static final int chargeNotAvailable = Util.nextCount();
}
