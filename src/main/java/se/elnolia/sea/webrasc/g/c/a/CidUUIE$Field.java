package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the cid information element.
 */
public class CidUUIE$Field {
    public final static int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;

    /**
     * Unlike the other elements, LENGTH here comes from Util.nextCount() rather than from
     * VariableUUIE$Field.
     */
    public final static int LENGTH = Util.nextCount();
    
    public final static int DIGIT = Util.nextCount();
}
