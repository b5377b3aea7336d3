package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the user-user information UUIE.
 * The header fields share the VariableUUIE$Field values.
 */
public class UuiUUIE$Field {
    public static final int EXTENSION_1 = VariableUUIE$Field.EXTENSION_1;

    public static final int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;

    public static final int LENGTH = VariableUUIE$Field.LENGTH;

    public static final int CONTENT = Util.nextCount();
}
