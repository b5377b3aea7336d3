package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AocdChargingUnit.
 */
public class Asn1AocdChargingUnit$Field {
    public static final int chargeNotAvailable = Util.nextCount();
}
