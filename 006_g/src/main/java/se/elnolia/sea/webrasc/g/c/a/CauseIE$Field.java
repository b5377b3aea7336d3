package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the cause information element.
 */
public class CauseIE$Field {
    public final static int a = VariableIE$Field.a;

    public final static int b = VariableIE$Field.b;

    public final static int c = VariableIE$Field.c;
    
    /**
     * Identifiers from d onward come from Util.a() in textual order. k and l label the same cause
     * bits under different coding standards.
     */
    public final static int d = Util.a();
    
    public final static int e = Util.a();
    
    public final static int f = Util.a();
    
    public final static int g = Util.a();
    
    public final static int h = Util.a();
    
    public final static int i = Util.a();
    
    public final static int j = Util.a();
    
    public final static int k = Util.a();
    
    public final static int l = Util.a();
    
    public final static int m = Util.a();
}
