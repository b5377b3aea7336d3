package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the cause information element.
 */
public class CauseIE$Field {
    public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableIE$Field.LENGTH;
    
    /**
     * Identifiers from OCTET3_EXT onward come from Util.nextCount() in textual order. CAUSE_VALUE
     * and NATIONAL_CAUSE_VALUE label the same cause bits under different coding standards.
     */
    public final static int OCTET3_EXT = Util.nextCount();
    
    public final static int CODING_STANDARD = Util.nextCount();
    
    public final static int SPARE = Util.nextCount();
    
    public final static int LOCATION = Util.nextCount();
    
    public final static int OCTET3A_EXT = Util.nextCount();
    
    public final static int RECOMMENDATION = Util.nextCount();
    
    public final static int OCTET4_EXT = Util.nextCount();
    
    public final static int CAUSE_VALUE = Util.nextCount();
    
    public final static int NATIONAL_CAUSE_VALUE = Util.nextCount();
    
    public final static int DIAGNOSTIC = Util.nextCount();
}
