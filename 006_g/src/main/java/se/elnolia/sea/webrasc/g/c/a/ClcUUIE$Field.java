package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the clc information element.
 */
public class ClcUUIE$Field {
    /**
     * a and b come from SingleUUIE$Field, matching the one-octet layout.
     */
    public final static int a = SingleUUIE$Field.a;

    public final static int b = SingleUUIE$Field.b;

    public final static int c = Util.a();
}
