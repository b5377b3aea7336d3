package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1VolumeRateCurrency}.
 */
public class Asn1VolumeRateCurrency$Field {
    public static final int CURRENCY = Util.nextCount();
    public static final int VOLUME_UNIT = Util.nextCount();
    /**
     * This common id is given through setTagLabel() to all three entries.
     */
    public static final int TAG = Util.nextCount();
}
