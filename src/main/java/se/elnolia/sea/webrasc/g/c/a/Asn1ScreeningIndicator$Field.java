package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field id of {@link Asn1ScreeningIndicator}.
 */
public class Asn1ScreeningIndicator$Field {
    /**
     * This is the only id, and every matching path tags the element with it.
     */
    public static final int FIRST = Util.nextCount();
}
