package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AoceCurrency.
 */
public class Asn1AoceCurrency$Field {
    public static final int currency = Util.nextCount();
}
