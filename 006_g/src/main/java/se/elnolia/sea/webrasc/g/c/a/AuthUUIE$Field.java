package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link AuthUUIE}.
 */
public class AuthUUIE$Field {
    /**
     * Header ids a and b reuse VariableUUIE ids, so both elements share them.
     */
    public static final int a = VariableUUIE$Field.a;
    public static final int b = VariableUUIE$Field.b;
    public static final int c = Util.a();
    /** Digit, one per nibble. */
    public static final int d = Util.a();
}
