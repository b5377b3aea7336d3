package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a call id information element.
 *
 */
public class CallIdIE extends LapdIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CallIdIE(LapdFrame parent) {
        super(parent);
    }
    
    /**
     * Returns the data fields of this element.
     */
    @Override
    public DataField[] a() {
        // When i is already set it is returned unchanged and none of the octets below are read
        // again.
        if (this.i != null) {
            return this.i;
        }

        // Declare
        ArrayList data = new ArrayList();
        ArrayList subfield = new ArrayList();
        int byteStart;
        int byteEnd;

        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CallIdIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CallIdIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CallIdIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Call id
        byteStart++;
        byteEnd = this.b(byteStart);
        // Only this first call id octet's result is added to data. The loop appends every later
        // octet to subfield alone.
        data.add(a(CallIdIE$Field.d, byteStart, byteEnd, 0xff, 30, subfield));

        // Remaining call id octets go into the same subfield list
        while (byteStart < h) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(CallIdIE$Field.d, byteStart, byteEnd, 0xff, subfield);
        }
        b(subfield);
        return c(data);
    }
}
