package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the cid information element.
 */
public class CidUUIE$Field {
    public final static int a = VariableUUIE$Field.a;

    public final static int b = VariableUUIE$Field.b;

    /**
     * Unlike the other elements, c here comes from Util.a() rather than from VariableUUIE$Field.
     */
    public final static int c = Util.a();
    
    public final static int d = Util.a();
}
