package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AocsCurrency.
 */
public class Asn1AocsCurrency$Field {
    public static final int currency = Util.nextCount();
}
