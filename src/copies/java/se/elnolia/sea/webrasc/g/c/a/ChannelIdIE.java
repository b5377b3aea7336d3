/*
 * Decodes a channel id element into a field list, reading further octets according to two flags in
 * octet three. The bits under 0x40 and 0x20 are kept in locals and choose two optional groups:
 * first the interface id octets, then a channel group made of one fixed octet and a run of chained
 * octets. The 0x20 result is also passed to k.a before either group is read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a channel id information element.
 *
 */
public class ChannelIdIE extends LapdIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public ChannelIdIE(LapdFrame parent) {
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
        DataField frameLengthField = null;
        int byteStart;
        int byteEnd;
        boolean extensionBit = false;
        int interfaceType = 0;
        int interfaceIdPresent = 0;
        
        // Octet 1
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(ChannelIdIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(ChannelIdIE$Field.b, byteStart, byteEnd, 0x7f, data);
        
        // Octet 2
        byteStart++;
        byteEnd = this.b(byteStart);
        a(ChannelIdIE$Field.c, byteStart, byteEnd, 0xff, 20, data);
        
        // Octet 3
        byteStart++;
        byteEnd = this.b(byteStart);
        a(ChannelIdIE$Field.d, byteStart, byteEnd, 0x80, 30, data);
        
        // One local is reused for both flags. A flag is copied only when j() on its field returns
        // true; otherwise it keeps its starting value of 0 and its group is skipped.
        frameLengthField = a(ChannelIdIE$Field.e, byteStart, byteEnd, 0x40, data);
        if (frameLengthField.j()) {
            interfaceIdPresent = frameLengthField.i();
        }
        
        frameLengthField = a(ChannelIdIE$Field.f, byteStart, byteEnd, 0x20, data);
        if (frameLengthField.j()) {
            interfaceType = frameLengthField.i();
        }
        
        a(ChannelIdIE$Field.g, byteStart, byteEnd, 0x10, data);
        a(ChannelIdIE$Field.h, byteStart, byteEnd, 0x08, data);
        a(ChannelIdIE$Field.i, byteStart, byteEnd, 0x04, data);
        a(ChannelIdIE$Field.j, byteStart, byteEnd, 0x03, data);

        // A value of 1 under 0x20 passes false to k.a. Any other value passes true, including the
        // 0 that remains when j() returned false.
        if (interfaceType == 1) {
            this.k.a(false);
        } else {
            this.k.a(true);
        }

        // Interface id octets, repeated while the extension bit is set
        if (interfaceIdPresent == 1) {
            // Because this is a do-while, at least one interface id octet is always read. Reading
            // continues while Util.a returns true for the 0x80 field of the octet just read.
            do {
                byteStart++;
                byteEnd = this.b(byteStart);
                extensionBit = Util.a(a(ChannelIdIE$Field.k, byteStart, byteEnd,
                        0x80, 31, data));
                a(ChannelIdIE$Field.l, byteStart, byteEnd, 0x7f, data);
            } while (extensionBit);
        }

        // The channel group comes after any interface id octets, so where it starts depends on how
        // many of those were read. Its first octet is split into four fields, and at least one
        // more octet is always read after it.
        if (interfaceType == 1) {
            byteStart++;
            byteEnd = this.b(byteStart);
            a(ChannelIdIE$Field.m, byteStart, byteEnd, 0x80, 32, data);
            a(ChannelIdIE$Field.n, byteStart, byteEnd, 0x60, data);
            a(ChannelIdIE$Field.o, byteStart, byteEnd, 0x10, data);
            a(ChannelIdIE$Field.p, byteStart, byteEnd, 0x0f, data);

            // Following octets, repeated while the extension bit is set
            do {
                byteStart++;
                byteEnd = this.b(byteStart);
                extensionBit = Util.a(a(ChannelIdIE$Field.q, byteStart, byteEnd,
                        0x80, 33, data));
                a(ChannelIdIE$Field.r, byteStart, byteEnd, 0x7f, data);
            } while (extensionBit);
        }
        return c(data);
    }
}
