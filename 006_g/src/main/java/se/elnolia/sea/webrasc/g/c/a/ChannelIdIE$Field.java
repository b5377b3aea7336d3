package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the channel id information element.
 */
public class ChannelIdIE$Field {
    public final static int a = VariableIE$Field.a;

    public final static int b = VariableIE$Field.b;

    public final static int c = VariableIE$Field.c;
    
    /**
     * d to j split octet 3. k and l repeat for each interface id octet, and m to r appear only for
     * the bit under 0x20. Initialisers run in textual order.
     */
    public final static int d = Util.a();
    
    public final static int e = Util.a();
    
    public final static int f = Util.a();
    
    public final static int g = Util.a();
    
    public final static int h = Util.a();
    
    public final static int i = Util.a();
    
    public final static int j = Util.a();
    
    public final static int k = Util.a();
    
    public final static int l = Util.a();
    
    public final static int m = Util.a();
    
    public final static int n = Util.a();
    
    public final static int o = Util.a();
    
    public final static int p = Util.a();
    
    public final static int q = Util.a();

    public final static int r = Util.a();
}
