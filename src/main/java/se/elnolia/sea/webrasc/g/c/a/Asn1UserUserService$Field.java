package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1UserUserService}.
 */
public final class Asn1UserUserService$Field {
    public static final int SERVICE = Util.nextCount();
    public static final int PREFERRED = Util.nextCount();
    /**
     * This common id is set through setTagLabel() on both entries, alongside SERVICE and PREFERRED.
     */
    public static final int TAG = Util.nextCount();
}
