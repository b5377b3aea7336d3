package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Display field ids of {@link AuthUUIE}.
 */
public class AuthUUIE$Field {
    /**
     * Header ids IE_TYPE_BIT and IE_IDENTIFIER reuse VariableUUIE ids, so both elements share them.
     */
    public static final int IE_TYPE_BIT = VariableUUIE$Field.EXTENSION_1;
    public static final int IE_IDENTIFIER = VariableUUIE$Field.IDENTIFIER;
    public static final int IE_LENGTH = Util.nextCount();
    /** Digit, one per nibble. */
    public static final int DIGIT = Util.nextCount();
}
