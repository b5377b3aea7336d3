package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1ReturnErrorPDU}.
 */
public class Asn1ReturnErrorPDU$Field {
    /** Invoke id, shared with {@link Asn1InvokePDU}. */
    public static final int a = Asn1InvokePDU$Field.a;
    /**
     * Ids b and c come from Util.a() and are not shared with Asn1InvokePDU.
     */
    public static final int b = Util.a();
    public static final int c = Util.a();
}
