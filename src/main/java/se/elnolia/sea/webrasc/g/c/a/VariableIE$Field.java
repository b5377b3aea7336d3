package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of an information element decoded only by its length.
 */
public class VariableIE$Field {
    public static final int EXTENSION_1 = Util.nextCount();

    public static final int IDENTIFIER = Util.nextCount();

    public static final int LENGTH = Util.nextCount();

    public static final int CONTENT = Util.nextCount();
}
