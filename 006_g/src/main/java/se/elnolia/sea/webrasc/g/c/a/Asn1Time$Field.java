package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1Time}.
 */
public class Asn1Time$Field {
    public static final int a = Util.a();
    public static final int b = Util.a();
    /**
     * Both time elements share this id, which is set through e() rather than d().
     */
    public static final int c = Util.a();
}
