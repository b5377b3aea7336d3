/*
 * Integer identifiers that label the decoded fields of an Addnum user-user element. The fields
 * after the header take Util.nextCount() values in the order they are declared, so reordering
 * lines renumbers every later field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the Addnum UUIE.
 * The header fields share the VariableUUIE$Field values.
 */
public class AddnumUUIE$Field {
    public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public static final int OCTET1_VALUE = VariableUUIE$Field.IDENTIFIER;

    public static final int OCTET2 = VariableUUIE$Field.LENGTH;

    public static final int OCTET3_EXT = Util.nextCount();

    public static final int OCTET3_VALUE = Util.nextCount();

    public static final int OCTET4_EXT = Util.nextCount();

    public static final int OCTET4_LOW = Util.nextCount();

    /**
     * OCTET4_HIGH_FOR_9 has its own identifier, separate from OCTET4_HIGH.
     */
    public static final int OCTET4_HIGH_FOR_9 = Util.nextCount();

    public static final int OCTET4_HIGH = Util.nextCount();

    /**
     * Octet 4a is labelled as an extension bit plus three bit groups, named by their bit ranges.
     */
    public static final int OCTET4A_EXT = Util.nextCount();

    public static final int OCTET4A_BITS6_7 = Util.nextCount();

    public static final int OCTET4A_BITS3_5 = Util.nextCount();

    public static final int OCTET4A_BITS1_2 = Util.nextCount();

    public static final int NIBBLE = Util.nextCount();
}
