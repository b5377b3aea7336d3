package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the call id information element.
 */
public class CallIdIE$Field {
    /**
     * The header identifiers are shared with VariableIE$Field rather than taken from new Util.a()
     * calls.
     */
    public final static int a = VariableIE$Field.a;

    public final static int b = VariableIE$Field.b;

    public final static int c = VariableIE$Field.c;
    
    public final static int d = Util.a();
}
