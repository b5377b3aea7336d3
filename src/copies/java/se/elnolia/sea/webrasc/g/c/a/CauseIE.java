/*
 * Decodes a cause element octet by octet into a field list and returns what c builds from it, or
 * returns this.i at once when it is not null. Octet three's top bit decides whether an extra octet
 * is read, and its bits under 0x60 decide how the cause bits are labelled. The cause octet is
 * always read; any octets after it are read only while byteStart is below h.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a cause information element.
 *
 */
public class CauseIE extends LapdIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CauseIE(LapdFrame parent) {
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
        boolean extensionBit;
        int codingStandard;

        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CauseIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CauseIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CauseIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Extension bit
        byteStart++;
        byteEnd = this.b(byteStart);
        // The top bit of octet three decides whether the optional octet below is read. When it is
        // clear, the next octet read is the cause octet.
        extensionBit = Util.a(a(CauseIE$Field.d, byteStart, byteEnd, 0x80,
                30, data));
        
        // Coding standard
        codingStandard = a(CauseIE$Field.e, byteStart, byteEnd, 0x60, data).i();

        // Spare
        a(CauseIE$Field.f, byteStart, byteEnd, 0x10, data);
        
        // Location
        a(CauseIE$Field.g, byteStart, byteEnd, 0x0f, data);
        if (extensionBit) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(CauseIE$Field.h, byteStart, byteEnd, 0x80, 31, data);

            // Recommendation
            a(CauseIE$Field.i, byteStart, byteEnd, 0x7f, data);
        }
        byteStart++;
        byteEnd = this.b(byteStart);
        // The cause octet is read whether or not the optional octet was. Its low seven bits are
        // labelled with field l only when codingStandard is exactly 0x02, and with field k for
        // every other value.
        a(CauseIE$Field.j, byteStart, byteEnd, 0x80, 40, data);

        // Cause value
        if (codingStandard == 0x02) {
            a(CauseIE$Field.l, byteStart, byteEnd, 0x7f, data);
        } else {
            a(CauseIE$Field.k, byteStart, byteEnd, 0x7f, data);
        }

        // Optional trailing octets go into one subfield list
        if (byteStart < h) {
            // The first trailing octet is added to data along with the subfield list it starts.
            // Each later octet goes only into that same list, so the list ends up holding them all
            // in order.
            byteStart++;
            byteEnd = this.b(byteStart);
            data.add(a(CauseIE$Field.m, byteStart, byteEnd, 0xff, 50, subfield));

            while (byteStart < h) {
                byteStart++;
                byteEnd = this.b(byteStart);
                a(CauseIE$Field.m, byteStart, byteEnd, 0xff, subfield);
            }
            b(subfield);
        }
        return c(data);
    }
}
