package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the channel id information element.
 */
public class ChannelIdIE$Field {
    public final static int OCTET1_EXT = VariableIE$Field.EXTENSION_1;

    public final static int IDENTIFIER = VariableIE$Field.IDENTIFIER;

    public final static int LENGTH = VariableIE$Field.LENGTH;
    
    /**
     * OCTET3_EXT to INFO_CHANNEL_SELECTION split octet 3. INTERFACE_ID_EXT and INTERFACE_ID repeat
     * for each interface id octet, and OCTET3_2_EXT to CHANNEL_NUMBER appear only for the bit under
     * 0x20. Initialisers run in textual order.
     */
    public final static int OCTET3_EXT = Util.nextCount();
    
    public final static int INTERFACE_ID_PRESENT = Util.nextCount();
    
    public final static int INTERFACE_TYPE = Util.nextCount();
    
    public final static int SPARE = Util.nextCount();
    
    public final static int PREFERRED_EXCLUSIVE = Util.nextCount();
    
    public final static int D_CHANNEL_INDICATOR = Util.nextCount();
    
    public final static int INFO_CHANNEL_SELECTION = Util.nextCount();
    
    public final static int INTERFACE_ID_EXT = Util.nextCount();
    
    public final static int INTERFACE_ID = Util.nextCount();
    
    public final static int OCTET3_2_EXT = Util.nextCount();
    
    public final static int CODING_STANDARD = Util.nextCount();
    
    public final static int NUMBER_MAP = Util.nextCount();
    
    public final static int CHANNEL_TYPE = Util.nextCount();
    
    public final static int OCTET3_3_EXT = Util.nextCount();

    public final static int CHANNEL_NUMBER = Util.nextCount();
}
