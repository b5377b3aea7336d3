package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the charge advice information element.
 */
public class ChargeAdviceIE$Field {
    public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableIE$Field.LENGTH;
    
    /**
     * OCTET3_EXT to CHARGING_TYPE split octet 3. OCTET3A_EXT to OCTET3B_VALUE serve charging values
     * other than 0x05, OCTET3C_EXT to OCTET3C_BITS_2_1 serve the value 0x05, and CHARGE serves the
     * trailing octets.
     */
    public final static int OCTET3_EXT = Util.nextCount();
    
    public final static int OCTET3_BITS_7_6 = Util.nextCount();
    
    public final static int OCTET3_BITS_5_4 = Util.nextCount();
    
    public final static int CHARGING_TYPE = Util.nextCount();
    
    public final static int OCTET3A_EXT = Util.nextCount();
    
    public final static int OCTET3A_VALUE = Util.nextCount();
    
    public final static int OCTET3B_EXT = Util.nextCount();
    
    public final static int OCTET3B_VALUE = Util.nextCount();
    
    public final static int OCTET3C_EXT = Util.nextCount();
    
    public final static int OCTET3C_BITS_7_5 = Util.nextCount();
    
    public final static int OCTET3C_BITS_4_3 = Util.nextCount();
    
    public final static int OCTET3C_BITS_2_1 = Util.nextCount();
    
    public final static int CHARGE = Util.nextCount();
}
