package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1ReturnResultPDU}. Some are shared with
 * {@link Asn1InvokePDU}.
 */
public class Asn1ReturnResultPDU$Field {
    /**
     * Ids FIRST to FOURTH reuse Asn1InvokePDU ids, so both PDUs share them. Ids FIFTH to EIGHTH are
     * new.
     */
    public static final int FIRST = Asn1InvokePDU$Field.INVOKE_ID;
    public static final int SECOND = Asn1InvokePDU$Field.ARGUMENT;
    public static final int THIRD = Asn1InvokePDU$Field.OPERATION;
    public static final int FOURTH = Asn1InvokePDU$Field.OPERATION_CODE;
    public static final int FIFTH = Util.nextCount();
    public static final int SIXTH = Util.nextCount();
    public static final int SEVENTH = Util.nextCount();
    public static final int EIGHTH = Util.nextCount();
}
