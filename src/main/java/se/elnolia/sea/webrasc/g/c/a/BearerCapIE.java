/*
 * Splits a bearer-capability information element into bit fields, one octet at a time. The
 * identifier, length and octet 3 are always read. Further octets follow when the previous one has
 * its top bit clear, so idx advances along an extension chain. The layer 1, layer 2 and layer 3
 * groups are each read only while idx is still below end. The layer 1 protocol value read in octet
 * 5 then decides which layout octet 5b is split into.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class BearerCapIE extends LapdIE {
    public BearerCapIE(LapdFrame frame) {
        super(frame);
    }

    public DataField[] getFields() {
        if (this.fields != null) {
            return this.fields;
        }
        final ArrayList coll = new ArrayList();
        ArrayList coll2 = new ArrayList();
        DataField dataField = null;
        int startIdx = this.start;
        int endIdx = 0;
        int idx = startIdx;

        // Despite its name, endIdx holds the byte value at idx, and each newField call applies a
        // mask to it. For example, 128 keeps bit 8 and 127 keeps bits 7 to 1.
        endIdx = byteAt(idx);
        newField(BearerCapIE$Field.IE_TYPE_BIT, idx, endIdx, 128, 10, coll);
        newField(BearerCapIE$Field.IE_IDENTIFIER, idx, endIdx, 127, coll);
        ++idx;
        endIdx = byteAt(idx);
        newField(BearerCapIE$Field.IE_LENGTH, idx, endIdx, 255, 20, coll);
        ++idx;
        endIdx = byteAt(idx);
        // Octet 3 is split by masks 128, 96 and 31. For byte 0x88, 0x88 & 128 is nonzero, so EXT_3
        // is not zero, and 0x88 & 31 gives a transfer capability of 8.
        newField(BearerCapIE$Field.EXT_3, idx, endIdx, 128, 30, coll);
        newField(BearerCapIE$Field.CODING_STANDARD, idx, endIdx, 96, coll);
        newField(BearerCapIE$Field.TRANSFER_CAPABILITY, idx, endIdx, 31, coll);
        ++idx;
        endIdx = byteAt(idx);
        // A zero top bit means another octet follows, so octet 4a is read only when isZeroField
        // reports the EXT_4 bit as zero. The same check chains octet 4a to 4b.
        boolean ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_4, idx, endIdx, 128, 40, coll));
        newField(BearerCapIE$Field.TRANSFER_MODE, idx, endIdx, 96, coll);
        newField(BearerCapIE$Field.TRANSFER_RATE, idx, endIdx, 31, coll);
        if (ext) {
            ++idx;
            endIdx = byteAt(idx);
            ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_4A, idx, endIdx, 128, 41, coll));
            newField(BearerCapIE$Field.STRUCTURE, idx, endIdx, 112, coll);
            newField(BearerCapIE$Field.CONFIGURATION, idx, endIdx, 12, coll);
            newField(BearerCapIE$Field.ESTABLISHMENT, idx, endIdx, 3, coll);
            if (ext) {
                ++idx;
                endIdx = byteAt(idx);
                newField(BearerCapIE$Field.EXT_4B, idx, endIdx, 128, 42, coll);
                newField(BearerCapIE$Field.SYMMETRY, idx, endIdx, 96, coll);
                newField(BearerCapIE$Field.DEST_TRANSFER_RATE, idx, endIdx, 31, coll);
            }
        }
        int transferRate = 0;
        // Each optional group first tests idx < end, then moves on one byte, so nothing past end
        // is read. With end equal to the last octet-4 byte, the layer 1 group is skipped entirely.
        if (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_5, idx, endIdx, 128, 50, coll));
            newField(BearerCapIE$Field.LAYER1_IDENT, idx, endIdx, 96, coll);
            final DataField ratePrField4 = newField(BearerCapIE$Field.LAYER1_PROTOCOL, idx, endIdx, 31, coll);
            // The layer 1 protocol value is kept for choosing how octet 5b is split below. It
            // stays 0 when octet 5 is absent.
            transferRate = ratePrField4.getValue();
            if (ext) {
                ++idx;
                endIdx = byteAt(idx);
                ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_5A, idx, endIdx, 128, 51, coll));
                newField(BearerCapIE$Field.SYNC_ASYNC, idx, endIdx, 64, coll);
                newField(BearerCapIE$Field.NEGOTIATION, idx, endIdx, 32, coll);
                newField(BearerCapIE$Field.USER_RATE, idx, endIdx, 31, coll);
                if (ext) {
                    ++idx;
                    endIdx = byteAt(idx);
                    ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_5B, idx, endIdx, 128, 52, coll));
                    // the layout of this octet depends on the layer 1 protocol
                    if (transferRate == 1) {
                        newField(BearerCapIE$Field.INTERMEDIATE_RATE, idx, endIdx, 96, coll);
                        newField(BearerCapIE$Field.NIC_TX, idx, endIdx, 16, coll);
                        newField(BearerCapIE$Field.NIC_RX, idx, endIdx, 8, coll);
                        newField(BearerCapIE$Field.FLOW_CONTROL_TX, idx, endIdx, 4, coll);
                        newField(BearerCapIE$Field.FLOW_CONTROL_RX, idx, endIdx, 2, coll);
                    }
                    if (transferRate != 1 || LapdIE.altMode) {
                        newField(BearerCapIE$Field.RATE_ADAPTION_HEADER, idx, endIdx, 64, coll);
                        newField(BearerCapIE$Field.MULTIPLE_FRAME, idx, endIdx, 32, coll);
                        newField(BearerCapIE$Field.OPERATION_MODE, idx, endIdx, 16, coll);
                        newField(BearerCapIE$Field.LLI_NEGOTIATION, idx, endIdx, 8, coll);
                        newField(BearerCapIE$Field.ASSIGNOR, idx, endIdx, 4, coll);
                        newField(BearerCapIE$Field.INBAND_NEGOTIATION, idx, endIdx, 2, coll);
                    }
                    // Bit 1 of octet 5b is read as a spare bit in both layouts.
                    newField(BearerCapIE$Field.SPARE_5B, idx, endIdx, 1, coll);
                    if (ext) {
                        ++idx;
                        endIdx = byteAt(idx);
                        ext = Util.isZeroField(newField(BearerCapIE$Field.EXT_5C, idx, endIdx, 128, 53, coll));
                        // Octet 5c is split by masks 96, 24 and 7 into stop bits, data bits and
                        // parity. Octet 5d is read only if the EXT_5C bit is zero.
                        newField(BearerCapIE$Field.STOP_BITS, idx, endIdx, 96, coll);
                        newField(BearerCapIE$Field.DATA_BITS, idx, endIdx, 24, coll);
                        newField(BearerCapIE$Field.PARITY, idx, endIdx, 7, coll);
                        if (ext) {
                            ++idx;
                            endIdx = byteAt(idx);
                            newField(BearerCapIE$Field.EXT_5D, idx, endIdx, 128, 54, coll);
                            newField(BearerCapIE$Field.DUPLEX_MODE, idx, endIdx, 64, coll);
                            newField(BearerCapIE$Field.MODEM_TYPE, idx, endIdx, 63, coll);
                        }
                    }
                }
            }
        }
        // The layer 2 octet is a single octet with no extension chain, and it is read only when
        // bytes remain.
        if (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            newField(BearerCapIE$Field.EXT_6, idx, endIdx, 128, 60, coll);
            newField(BearerCapIE$Field.LAYER2_IDENT, idx, endIdx, 96, coll);
            newField(BearerCapIE$Field.LAYER2_PROTOCOL, idx, endIdx, 31, coll);
        }
        // The layer 3 octet follows the same rule: it is read only if idx is still below end after
        // the earlier groups.
        if (idx < end) {
            ++idx;
            endIdx = byteAt(idx);
            newField(BearerCapIE$Field.U, idx, endIdx, 128, 70, coll);
            newField(BearerCapIE$Field.LAYER3_IDENT, idx, endIdx, 96, coll);
            newField(BearerCapIE$Field.LAYER3_PROTOCOL, idx, endIdx, 31, coll);
        }
        return toFieldArray(coll);
    }
}
