package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * Low layer compatibility element (0x7C). Octets 3 and 4 are laid out as in the bearer capability,
 * with octet 3a (negotiation indicator) when the extension bit of octet 3 is zero and octet 4.1
 * (rate multiplier) for the multirate transfer rate. The octets after them (layer 1, 2 and 3
 * information) are chained into one field.
 */
public class LLCompIE extends LapdIE {
    public LLCompIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields() {
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        final ArrayList layerColl = new ArrayList();
        int idx = this.start;
        int octet = byteAt(idx);
        newField(LLCompIE$Field.IE_TYPE_BIT, idx, octet, 128, 10, coll);
        newField(LLCompIE$Field.IE_IDENTIFIER, idx, octet, 127, coll);
        ++idx;
        octet = byteAt(idx);
        newField(LLCompIE$Field.IE_LENGTH, idx, octet, 255, 20, coll);
        ++idx;
        octet = byteAt(idx);
        boolean ext = Util.isZeroField(newField(LLCompIE$Field.EXT_3, idx, octet, 128, 30, coll));
        newField(LLCompIE$Field.CODING_STANDARD, idx, octet, 96, coll);
        newField(LLCompIE$Field.TRANSFER_CAPABILITY, idx, octet, 31, coll);
        if (ext) {
            ++idx;
            octet = byteAt(idx);
            newField(LLCompIE$Field.EXT_3A, idx, octet, 128, 31, coll);
            newField(LLCompIE$Field.NEGOTIATION_INDICATOR, idx, octet, 64, coll);
            newField(LLCompIE$Field.SPARE_3A, idx, octet, 63, coll);
        }
        if (idx < end) {
            ++idx;
            octet = byteAt(idx);
            newField(LLCompIE$Field.EXT_4, idx, octet, 128, 40, coll);
            newField(LLCompIE$Field.TRANSFER_MODE, idx, octet, 96, coll);
            // Transfer rate 0x18 (multirate) brings the rate multiplier octet.
            DataField rateField = newField(LLCompIE$Field.TRANSFER_RATE, idx, octet, 31, coll);
            if (rateField.getValue() == 0x18 && idx < end) {
                ++idx;
                octet = byteAt(idx);
                newField(LLCompIE$Field.EXT_4_1, idx, octet, 128, 41, coll);
                newField(LLCompIE$Field.RATE_MULTIPLIER, idx, octet, 127, coll);
            }
        }
        if (idx < end) {
            ++idx;
            coll.add(newField(LLCompIE$Field.LAYER_INFO, idx, byteAt(idx), 255, 50, layerColl));
            while (idx < end) {
                ++idx;
                newField(LLCompIE$Field.LAYER_INFO, idx, byteAt(idx), 255, layerColl);
            }
            chainFromList(layerColl);
        }
        return setFields(coll);
    }
}
