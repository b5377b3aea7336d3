package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * User-User Information Element for authentication. A header byte, a length
 * byte and a string of digits, one per nibble.
 */
public class AuthUUIE extends LapdUUIE {

    /**
     * Construct to parse frame data.
     * 
     * @param ownerFrame Bearing frame.
     */
    public AuthUUIE(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Parse frame data into display fields.
     * 
     * @return fields in the frame data.
     */
    @Override
    public DataField[] a() {
        final boolean passedFlag = LapdIE.m;
        if (this.i != null) {
            return this.i;
        }
        final ArrayList udata = new ArrayList();

        // digit fields, collected before they are added as one group
        final ArrayList tBytes = new ArrayList();
        int startEntry;
        int valField;

        startEntry = this.g;

        // header byte
        valField = b(startEntry);
        // Masks 128 and 127 split the header byte into its top bit and its lower seven bits.
        a(AuthUUIE$Field.a, startEntry, valField, 128, 10, udata);
        a(AuthUUIE$Field.b, startEntry, valField, 127, udata);

        // length byte
        startEntry++;
        valField = b(startEntry);
        // Mask 255 puts the whole length byte into one field.
        a(AuthUUIE$Field.c, startEntry, valField, 255, 20, udata);

        // digit string up to the end of the element
        boolean checkEnd = !passedFlag;
        while (true) {
            if (checkEnd) {
                if (startEntry < h) {
                    checkEnd = false;
                    continue;
                }
                a(b(tBytes), udata);
                if (!passedFlag) {
                    return c(udata);
                }
            } else {
                startEntry++;
            }
            valField = b(startEntry);
            // Masks 15 and 240 take the low nibble and then the high nibble. For example, byte
            // 0x21 gives two digit fields holding 1 and 2.
            a(AuthUUIE$Field.d, startEntry, valField, 15, 30, tBytes);
            a(AuthUUIE$Field.d, startEntry, valField, 240, 30, tBytes);
            checkEnd = true;
        }
    }
}
