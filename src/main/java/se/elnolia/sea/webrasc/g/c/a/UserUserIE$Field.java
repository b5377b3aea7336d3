package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the user-user information element.
 * The header fields share the VariableIE$Field values.
 */
public class UserUserIE$Field {
    public static final int EXTENSION_1 = VariableIE$Field.EXTENSION_1;

    public static final int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public static final int LENGTH = VariableIE$Field.LENGTH;

    public static final int PROTOCOL_DISCRIMINATOR = Util.nextCount();

    public static final int DATA_TYPE = Util.nextCount();

    public static final int USER_DATA = Util.nextCount();
}
