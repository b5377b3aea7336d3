package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1ReturnErrorPDU}.
 */
public class Asn1ReturnErrorPDU$Field {
    /** Invoke id, shared with {@link Asn1InvokePDU}. */
    public static final int FIRST = Asn1InvokePDU$Field.INVOKE_ID;
    /**
     * Ids SECOND and THIRD come from Util.nextCount() and are not shared with Asn1InvokePDU.
     */
    public static final int SECOND = Util.nextCount();
    public static final int THIRD = Util.nextCount();
}
