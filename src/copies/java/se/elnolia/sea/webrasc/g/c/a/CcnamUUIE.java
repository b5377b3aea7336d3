package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a ccnam information element.
 *
 */
public class CcnamUUIE extends LapdUUIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CcnamUUIE(LapdFrame parent) {
        super(parent);
    }
    
    /**
     * Returns the data fields of this element.
     */
    @Override
    public DataField[] a() {
        if (this.i != null) {
            return this.i;
        }

        // Declare
        ArrayList data = new ArrayList();
        ArrayList subfield = new ArrayList();
        int byteStart;
        int byteEnd;
        int dataLength;
        // Counting trailing octets from 1 means octets 1 to dataLength form the first group.
        int octetCounter = 1;
        boolean firstGroup = true;
        
        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CcnamUUIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CcnamUUIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CcnamUUIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Octet 3
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CcnamUUIE$Field.d, byteStart, byteEnd, 0x80, 30, data);
        a(CcnamUUIE$Field.e, byteStart, byteEnd, 0x70, data);
        a(CcnamUUIE$Field.f, byteStart, byteEnd, 0x0f, data);

        // Octet 4, its low bits give the number of octets in the first group
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CcnamUUIE$Field.g, byteStart, byteEnd, 0x80, 40, data);
        // dataLength comes from the low seven bits, so the first group holds at most 127 octets.
        dataLength = a(CcnamUUIE$Field.h, byteStart, byteEnd, 0x7f, data).i();

        // Octet 5
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CcnamUUIE$Field.i, byteStart, byteEnd, 0x80, 50, data);
        a(CcnamUUIE$Field.j, byteStart, byteEnd, 0x7f, data);
        
        // The first dataLength octets form one group, the rest a second group
        while (byteStart < h) {
            byteStart++;
            byteEnd = this.b(byteStart);
            if (octetCounter <= dataLength) {
                a(CcnamUUIE$Field.k, byteStart, byteEnd, 0xff, 60, subfield);
            } else {
                // Example: dataLength 3 with five octets after octet 5 gives three k fields. The
                // first group is then closed, and two l fields follow.
                if (firstGroup) {
                    a(b(subfield), data);
                    subfield = new ArrayList();
                    firstGroup = false;
                }
                a(CcnamUUIE$Field.l, byteStart, byteEnd, 0xff, 60, subfield);
            }
            octetCounter++;
        }
        // With dataLength 0, the first group is closed empty before any l field. With no trailing
        // octets, an empty list is added here.
        a(b(subfield), data);
        return c(data);
    }
}
