package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ccnam information element.
 */
public class CcnamUUIE$Field {
    public final static int a = VariableUUIE$Field.a;

    public final static int b = VariableUUIE$Field.b;

    public final static int c = VariableUUIE$Field.c;
    
    public final static int d = Util.a();
    
    public final static int e = Util.a();
    
    public final static int f = Util.a();
    
    public final static int g = Util.a();
    
    public final static int h = Util.a();
    
    public final static int i = Util.a();
    
    public final static int j = Util.a();
    
    /**
     * k labels the octets of the first group and l those of the second. These initialisers run in
     * textual order.
     */
    public final static int k = Util.a();
    
    public final static int l = Util.a();
}
