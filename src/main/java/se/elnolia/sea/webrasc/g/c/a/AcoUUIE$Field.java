package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the Aco UUIE.
 * The header fields share the VariableUUIE$Field values.
 */
public class AcoUUIE$Field {
    public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public static final int OCTET1_VALUE = VariableUUIE$Field.IDENTIFIER;

    public static final int OCTET2 = VariableUUIE$Field.LENGTH;

    public static final int NIBBLE = Util.nextCount();
}
