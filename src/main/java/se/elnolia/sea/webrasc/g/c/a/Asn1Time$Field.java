package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1Time}.
 */
public class Asn1Time$Field {
    public static final int LENGTH_OF_TIME_UNIT = Util.nextCount();
    public static final int SCALE = Util.nextCount();
    /**
     * Both time elements share this id, which is set through setTagLabel() rather than
     * setValueLabel().
     */
    public static final int TAG = Util.nextCount();
}
