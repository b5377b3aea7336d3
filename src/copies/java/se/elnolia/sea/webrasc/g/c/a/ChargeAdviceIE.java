/*
 * Decodes a charge advice element into a field list, returning this.i at once when it is not null.
 * Octet three's top bit and its low three bits together decide which optional octets are read.
 * After those, all trailing octets go into one subfield list.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a charge advice information element.
 *
 */
public class ChargeAdviceIE extends LapdIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public ChargeAdviceIE(LapdFrame parent) {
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

        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(ChargeAdviceIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(ChargeAdviceIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(ChargeAdviceIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Extension bit
        byteStart++;
        byteEnd = this.b(byteStart);
        extensionBit = Util.a(a(ChargeAdviceIE$Field.d, byteStart, byteEnd, 0x80,
                30, data));
        
        a(ChargeAdviceIE$Field.e, byteStart, byteEnd, 0x60, data);
        a(ChargeAdviceIE$Field.f, byteStart, byteEnd, 0x18, data);
        // The low three bits are kept so the optional octet can be laid out by value. A value of
        // 0x05 selects one octet split into 0x70, 0x0c and 0x03. Any other value selects a
        // seven-bit value octet, which may be followed by a second one.
        int chargingInfo = a(ChargeAdviceIE$Field.g, byteStart, byteEnd, 0x07, data).i();

        // When the top bit of octet three is clear, neither layout is read, and the next octet is
        // the first trailing one whatever the low bits hold.
        if (extensionBit) {
            if (chargingInfo != 0x05) {
                byteStart++;
                byteEnd = this.b(byteStart);
                boolean nextExtensionBit = Util.a(a(ChargeAdviceIE$Field.h,
                        byteStart, byteEnd, 0x80, 31, data));
                a(ChargeAdviceIE$Field.i, byteStart, byteEnd, 0x7f, data);
                // The second value octet is read only when Util.a returns true for the 0x80 field
                // of the first. Nothing is chained after it.
                if (nextExtensionBit) {
                    byteStart++;
                    byteEnd = this.b(byteStart);
                    a(ChargeAdviceIE$Field.j, byteStart, byteEnd, 0x80, 32, data);
                    a(ChargeAdviceIE$Field.k, byteStart, byteEnd, 0x7f, data);
                }
            } else {
                byteStart++;
                byteEnd = this.b(byteStart);
                a(ChargeAdviceIE$Field.l, byteStart, byteEnd, 0x80, 33, data);
                a(ChargeAdviceIE$Field.m, byteStart, byteEnd, 0x70, data);
                a(ChargeAdviceIE$Field.n, byteStart, byteEnd, 0x0c, data);
                a(ChargeAdviceIE$Field.o, byteStart, byteEnd, 0x03, data);
            }
        }
        byteStart++;
        byteEnd = this.b(byteStart);
        // This trailing octet is read without comparing byteStart to h, unlike the loop below. Its
        // field goes into data together with the subfield list it starts, and later octets join
        // only that list.
        data.add(a(ChargeAdviceIE$Field.p, byteStart, byteEnd, 0xff, 40, subfield));
        
        // Remaining octets go into the same subfield list
        while (byteStart < h) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(ChargeAdviceIE$Field.p, byteStart, byteEnd, 0xff, subfield);
        }
        b(subfield);
        return c(data);
    }
}
