package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field id of {@link Asn1ServedUserNr}.
 */
public class Asn1ServedUserNr$Field {
    /**
     * This id marks the optional leading element and is set through setTagLabel(), not
     * setValueLabel().
     */
    public static final int ALL_NUMBERS = Util.nextCount();
}
