package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the clc information element.
 */
public class ClcUUIE$Field {
    /**
     * OCTET1_EXT and IDENTIFIER come from SingleUUIE$Field, matching the one-octet layout.
     */
    public final static int OCTET1_EXT = SingleUUIE$Field.OCTET1_BIT8;

    public final static int IDENTIFIER = SingleUUIE$Field.OCTET1_BITS7_5;

    public final static int VALUE = Util.nextCount();
}
