package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link Asn1ReturnResultPDU}. Some are shared with
 * {@link Asn1InvokePDU}.
 */
public class Asn1ReturnResultPDU$Field {
    /**
     * Ids a to d reuse Asn1InvokePDU ids, so both PDUs share them. Ids e to h are new.
     */
    public static final int a = Asn1InvokePDU$Field.a;
    public static final int b = Asn1InvokePDU$Field.c;
    public static final int c = Asn1InvokePDU$Field.d;
    public static final int d = Asn1InvokePDU$Field.e;
    public static final int e = Util.a();
    public static final int f = Util.a();
    public static final int g = Util.a();
    public static final int h = Util.a();
}
