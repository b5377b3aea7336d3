package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field id of {@link Asn1UserSpecifiedSubaddress}.
 */
public class Asn1UserSpecifiedSubaddress$Field {
    /**
     * This id marks the optional element that follows the subaddress.
     */
    public static final int ODD_COUNT = Util.nextCount();
}
