package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ASN.1 type AoceChargingUnitInfo.
 */
public class Asn1AoceChargingUnitInfo$Field {
    public static final int alternative = Util.nextCount();

    public static final int recordedUnits = Util.nextCount();

    public static final int chargingType = Util.nextCount();
}
