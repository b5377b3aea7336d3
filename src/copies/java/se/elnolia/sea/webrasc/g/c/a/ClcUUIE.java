package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * This class implements a clc information element.
 *
 */
public class ClcUUIE extends LapdUUIE {
    /**
     * Constructor.
     * @param parent Parent of the PDU.
     */
    public ClcUUIE(LapdFrame parent) {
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
        int byteStart;
        int byteEnd;

        // Single octet element
        byteStart = this.g;
        byteEnd = this.b(byteStart);
        a(ClcUUIE$Field.a, byteStart, byteEnd, 0x80, 10, data);
        a(ClcUUIE$Field.b, byteStart, byteEnd, 0x70, data);
        a(ClcUUIE$Field.c, byteStart, byteEnd, 0x0f, data);
        return c(data);
    }
}
