package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ccnam information element.
 */
public class CcnamUUIE$Field {
    public final static int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableUUIE$Field.LENGTH;
    
    public final static int OCTET3_EXT = Util.nextCount();
    
    public final static int TYPE_OF_NUMBER = Util.nextCount();
    
    public final static int NUMBERING_PLAN = Util.nextCount();
    
    public final static int OCTET4_EXT = Util.nextCount();
    
    public final static int FIRST_PART_LENGTH = Util.nextCount();
    
    public final static int OCTET5_EXT = Util.nextCount();
    
    public final static int SECOND_PART_LENGTH = Util.nextCount();
    
    /**
     * FIRST_PART labels the octets of the first group and SECOND_PART those of the second. These
     * initialisers run in textual order.
     */
    public final static int FIRST_PART = Util.nextCount();
    
    public final static int SECOND_PART = Util.nextCount();
}
