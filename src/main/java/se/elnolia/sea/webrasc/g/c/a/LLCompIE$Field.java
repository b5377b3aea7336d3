/*
 * Holds the ids LLCompIE gives its fields, declared in the order of the octets they come from:
 * header, octet 3, octet 3a, octet 4, octet 4.1, then the chained layer information. The ids after
 * the header come from Util.nextCount.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the low layer compatibility element; the header ids equal the
 * VariableIE$Field values.
 */
public class LLCompIE$Field {
    public static final int IE_TYPE_BIT = VariableIE$Field.EXTENSION_1;
    public static final int IE_IDENTIFIER = VariableIE$Field.IDENTIFIER;
    public static final int IE_LENGTH = VariableIE$Field.LENGTH;
    public static final int EXT_3 = Util.nextCount();
    public static final int CODING_STANDARD = Util.nextCount();
    public static final int TRANSFER_CAPABILITY = Util.nextCount();
    /**
     * LLCompIE uses EXT_3A to SPARE_3A only when the octet 3 extension bit is zero, and EXT_4_1
     * and RATE_MULTIPLIER only for transfer rate 0x18.
     */
    public static final int EXT_3A = Util.nextCount();
    public static final int NEGOTIATION_INDICATOR = Util.nextCount();
    public static final int SPARE_3A = Util.nextCount();
    public static final int EXT_4 = Util.nextCount();
    public static final int TRANSFER_MODE = Util.nextCount();
    public static final int TRANSFER_RATE = Util.nextCount();
    public static final int EXT_4_1 = Util.nextCount();
    public static final int RATE_MULTIPLIER = Util.nextCount();
    public static final int LAYER_INFO = Util.nextCount();
}
