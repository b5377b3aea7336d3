package se.elnolia.sea.webrasc.g.c.a;

import se.elnolia.sea.webrasc.g.a.Util;

/**
 * Field identifiers of the charge advice information element.
 */
public class ChargeAdviceIE$Field {
    public final static int a = VariableIE$Field.a;

    public final static int b = VariableIE$Field.b;

    public final static int c = VariableIE$Field.c;
    
    /**
     * d to g split octet 3. h to k serve charging values other than 0x05, l to o serve the value
     * 0x05, and p serves the trailing octets.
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
}
