/*
 * Decodes an information element from the frame bytes and returns the cached fields once they are
 * set. The first octet is split into a top-bit type flag and a 7-bit identifier, and the second
 * octet is read whole as the length. Each later octet, up to end inclusive, yields two 4-bit digit
 * fields, which are then chained into one field.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class AuthUUIE extends LapdUUIE {
    public AuthUUIE(LapdFrame frame) {
        super(frame);
    }

    @Override
    public DataField[] getFields() {
        boolean altMode = LapdIE.altMode;
        if (fields != null) {
            return fields;
        }
        ArrayList coll = new ArrayList();
        ArrayList coll2 = new ArrayList();
        DataField dataField = null;
        int startIdx = start;
        int endIdx = 0;
        int idx = startIdx;

        // endIdx holds the octet's value here, not an index, and the masks that follow are applied
        // to it.
        endIdx = byteAt(idx);

        newField(AuthUUIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        newField(AuthUUIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(AuthUUIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);

        // each remaining octet holds two digits, low nibble first
        while (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            newField(AuthUUIE$Field.DIGIT, idx, endIdx, 15, 30, coll2);
            newField(AuthUUIE$Field.DIGIT, idx, endIdx, 240, 30, coll2);
            if (altMode) {
                return toFieldArray(coll);
            }
        }
        // The per-nibble digits collected in coll2 are merged into a single field.
        addField(chainFromList(coll2), coll);
        return toFieldArray(coll);
    }
}
