package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AocsCurrencyInfo.
 */
public class Asn1AocsCurrencyInfo$Field {
    public static final int currency = Util.nextCount();

    public static final int rateInfo = Util.nextCount();

    public static final int rateCode = Util.nextCount();
}
