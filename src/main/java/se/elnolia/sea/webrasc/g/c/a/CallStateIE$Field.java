package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the call state information element.
 */
public class CallStateIE$Field {
    public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableIE$Field.LENGTH;
    
    /**
     * These initialisers run in textual order. Reordering them changes which Util.nextCount() call
     * each one receives.
     */
    public final static int CODING_STANDARD = Util.nextCount();
    
    public final static int CALL_STATE = Util.nextCount();
}
