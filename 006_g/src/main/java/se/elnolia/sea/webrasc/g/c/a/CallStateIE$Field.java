package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the call state information element.
 */
public class CallStateIE$Field {
    public final static int a = VariableIE$Field.a;

    public final static int b = VariableIE$Field.b;

    public final static int c = VariableIE$Field.c;
    
    /**
     * These initialisers run in textual order. Reordering them changes which Util.a() call each
     * one receives.
     */
    public final static int d = Util.a();
    
    public final static int e = Util.a();
}
