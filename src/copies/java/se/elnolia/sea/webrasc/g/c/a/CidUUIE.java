package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a cid information element.
 *
 */
public class CidUUIE extends LapdUUIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CidUUIE(LapdFrame parent) {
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

        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CidUUIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CidUUIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CidUUIE$Field.c, byteStart, byteEnd, 0xff, 20, data);

        // Each remaining octet holds two digits, low nibble first
        while (byteStart < h) {
            byteStart++;
            byteEnd = this.b(byteStart);
            // Each octet adds two entries to subfield, so n trailing octets give 2n entries. The
            // octet 0x21 yields the 1 before the 2.
            a(CidUUIE$Field.d, byteStart, byteEnd, 0x0f, 30, subfield);
            a(CidUUIE$Field.d, byteStart, byteEnd, 0xf0, 30, subfield);
        }
        // With no octets after octet 2, the loop does not run and an empty subfield is still
        // added.
        a(b(subfield), data);
        return c(data);
    }
}
