package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AocdCurrency.
 */
public class Asn1AocdCurrency$Field {
    public static final int chargeNotAvailable = Util.nextCount();
}
