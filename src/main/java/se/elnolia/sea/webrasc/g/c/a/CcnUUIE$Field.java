package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the ccn information element.
 */
public class CcnUUIE$Field {
    /**
     * Header identifiers come from VariableUUIE$Field. Those from OCTET3_EXT onward come from
     * Util.nextCount() in textual order, so reordering changes which call each one receives.
     */
    public final static int OCTET1_EXT = VariableUUIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableUUIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableUUIE$Field.LENGTH;
    
    public final static int OCTET3_EXT = Util.nextCount();
    
    public final static int TYPE_OF_NUMBER = Util.nextCount();
    
    public final static int PRIVATE_TYPE_OF_NUMBER = Util.nextCount();
    
    public final static int NUMBERING_PLAN = Util.nextCount();
    
    public final static int OCTET3A_EXT = Util.nextCount();
    
    public final static int PRESENTATION_INDICATOR = Util.nextCount();
    
    public final static int SPARE = Util.nextCount();
    
    public final static int SCREENING_INDICATOR = Util.nextCount();
    
    public final static int OCTET4_EXT = Util.nextCount();
    
    public final static int DIGITS = Util.nextCount();
}
