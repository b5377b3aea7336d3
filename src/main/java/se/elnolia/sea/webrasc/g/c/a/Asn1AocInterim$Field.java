/*
 * Identifiers that Asn1AocInterim gives to its decoded fields. recordedCurrency labels both the
 * currency tag and the billing-id tag.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AocInterim.
 */
public class Asn1AocInterim$Field {
    public static final int chargeNotAvailable = Util.nextCount();

    public static final int freeOfCharge = Util.nextCount();

    public static final int interimBillingId = Util.nextCount();

    public static final int recordedCurrency = Util.nextCount();
}
