package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a ccn information element.
 *
 */
public class CcnUUIE extends LapdUUIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public CcnUUIE(LapdFrame parent) {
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
        DataField profileField;
        
        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(CcnUUIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(CcnUUIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(CcnUUIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Extension bit
        byteStart++;
        byteEnd = this.b(byteStart);
        extensionBit = Util.a(a(CcnUUIE$Field.d, byteStart, byteEnd, 0x80,
                30, data));
        
        // The low bits are read first since their value decides how the middle bits are labelled
        profileField = a(CcnUUIE$Field.g, byteStart, byteEnd, 0x0f);
        // When the low four bits read 0x09, f labels bits 0x70. Any other value uses e.
        if (profileField.i() == 0x09) {
            a(CcnUUIE$Field.f, byteStart, byteEnd, 0x70, data);
        } else {
            a(CcnUUIE$Field.e, byteStart, byteEnd, 0x70, data);
        }
        
        // profileField is added only now, after the 0x70 field, so data keeps octet 3's fields in
        // order from the top bit down.
        a(profileField, data);
        
        // A true top bit in octet 3 adds one octet, split as 0x80, 0x60, 0x1c and 0x03.
        if (extensionBit) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(CcnUUIE$Field.h, byteStart, byteEnd, 0x80, 31, data);
            a(CcnUUIE$Field.i, byteStart, byteEnd, 0x60, data);
            a(CcnUUIE$Field.j, byteStart, byteEnd, 0x1c, data);
            a(CcnUUIE$Field.k, byteStart, byteEnd, 0x03, data);
        }

        byteStart++;
        byteEnd = this.b(byteStart);

        a(CcnUUIE$Field.l, byteStart, byteEnd, 0x80, 40, data);
        // Only this first seven-bit field is added to data. Each later octet gives just its low
        // seven bits to subfield, and its top bit is not read.
        data.add(a(CcnUUIE$Field.m, byteStart, byteEnd, 0x7f, subfield));
        
        // Remaining octets go into the same subfield list
        while (byteStart < h) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(CcnUUIE$Field.m, byteStart, byteEnd, 0x7f, subfield);
        }
        b(subfield);
        return c(data);
    }
}
