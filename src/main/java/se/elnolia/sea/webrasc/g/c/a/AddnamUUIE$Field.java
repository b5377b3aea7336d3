/*
 * Integer identifiers that label the decoded fields of an Addnam user-user element. Java runs
 * static initialisers in declaration order, so the Util.nextCount() calls from octet 3 onward
 * follow the order written here. Moving or inserting a declaration changes the values that later
 * fields get.
 */
package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the Addnam UUIE.
 * The header fields share the VariableUUIE$Field values.
 */
public class AddnamUUIE$Field {
    public static final int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public static final int OCTET1_VALUE = VariableUUIE$Field.IDENTIFIER;

    public static final int OCTET2 = VariableUUIE$Field.LENGTH;

    public static final int OCTET3_EXT = Util.nextCount();

    public static final int OCTET3_VALUE = Util.nextCount();

    public static final int OCTET4_EXT = Util.nextCount();

    /**
     * Octet 4 is labelled as three fields: its extension bit, a high part and a low part.
     */
    public static final int OCTET4_HIGH = Util.nextCount();

    public static final int OCTET4_LOW = Util.nextCount();

    public static final int OCTET5_EXT = Util.nextCount();

    public static final int OCTET5_VALUE = Util.nextCount();

    public static final int OCTET6_EXT = Util.nextCount();

    public static final int OCTET6_VALUE = Util.nextCount();

    /**
     * The two character fields follow the fixed octets and come last in the initialisation order.
     */
    public static final int FIRST_PART_CHAR = Util.nextCount();

    public static final int SECOND_PART_CHAR = Util.nextCount();
}
