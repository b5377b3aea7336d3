package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a call state information element.
 *
 */
public class CallStateIE extends LapdIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CallStateIE(LapdFrame parent) {
        super(parent);
    }
    
    /**
     * Returns the data fields of this element.
     */
    @Override
    public DataField[] a() {
        // A set i is returned unchanged, so the octets are decoded only while it is null.
        if (this.i != null) {
            return this.i;
        }

        // Declare
        ArrayList data = new ArrayList();
        int byteStart;
        int byteEnd;

        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CallStateIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CallStateIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CallStateIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Octet 3
        byteStart++;
        byteEnd = this.b(byteStart);
        // Masks 0xc0 and 0x3f split octet 3 into its top two bits and low six bits, covering all
        // eight.
        a(CallStateIE$Field.d, byteStart, byteEnd, 0xc0, 30, data);
        a(CallStateIE$Field.e, byteStart, byteEnd, 0x3f, data);
        return c(data);
    }
}
