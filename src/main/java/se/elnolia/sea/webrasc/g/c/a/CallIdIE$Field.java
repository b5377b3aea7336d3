package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the call id information element.
 */
public class CallIdIE$Field {
    /**
     * The header identifiers are shared with VariableIE$Field rather than taken from new
     * Util.nextCount() calls.
     */
    public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableIE$Field.LENGTH;
    
    public final static int CALL_IDENTITY = Util.nextCount();
}
