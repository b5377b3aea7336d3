package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

/**
 * Decodes an invoke component in this order: a header, the invoke id, an optional linked id, then
 * the operation. Depending on the operation value, its argument is handed to an operation-specific
 * decoder.
 */
public class Asn1InvokePDU extends Asn1Comp {

    public Asn1InvokePDU(final LapdFrame frame) {
        super(frame);
    }

    public Asn1InvokePDU(final LapdFrame frame, final boolean implicit) {
        super(frame, implicit);
    }

    @Override
    public DataField[] getFields() {

        // A result already held in fields is returned as is.
        if (fields != null) {return fields;}

        final ArrayList<DataField> fields = new ArrayList<DataField>();

        BER ber = null;
        BER beri = null;
        Asn1Comp asnComp = null;

        int nextStart = -1;
        boolean found = false;

        final int start = this.start;
        final int end = this.end;

        nextStart = start;

        ber = berAt(nextStart);
        // With implicit tagging the outer element must carry implicit tag 1. Otherwise it must be
        // constructed, and its tag fields are listed. Either mismatch returns an empty result.
        if (implicit) {
            if (!ber.matchesImplicitTag(1)) {
                return toArray(fields);
            }
        } else {
            if (!ber.isConstructed()) {
                return toArray(fields);
            }
            addHeader(ber, fields);
        }

        // The first inner element starts at the position contentStart returns for the outer
        // element.
        nextStart = ber.contentStart();
        ber = berAt(nextStart);
        // The invoke id is required. Without it, only the header fields are returned.
        if (!ber.isInteger()) {
            return toArray(fields);
        }
        addElement(ber, fields);

        ber.setValueLabel(Asn1InvokePDU$Field.INVOKE_ID);

        // Elements lie back to back, so the next one begins one byte after the current element's
        // last byte.
        nextStart = ber.endOffset() + 1;
        ber = berAt(nextStart);
        // The linked id is optional. When it is absent, nextStart stays put and the same element
        // is tested as the operation below.
        if (ber.matchesTag(2,0,0)) {
            addElement(ber, fields);

            ber.setValueLabel(Asn1InvokePDU$Field.LINKED_ID);

            nextStart = ber.endOffset() + 1;
        }

        ber = berAt(nextStart);
        if (ber.isInteger()) {
            addElement(ber, fields);

            ber.setValueLabel(Asn1InvokePDU$Field.OPERATION);

            nextStart = ber.endOffset()+1;

            // The first switch covers operations whose decoder reads the bytes after the operation
            // element. Values it does not list set found and go straight to the argument step.
            int mappedOperation = ber.getIntValue();
            found = false;

            switch (mappedOperation) {
                case 0:
                    // Calling name
                    asnComp = new Asn1CallingName(frame);
                    break;
                case 1:
                    // Called name
                    asnComp = new Asn1CalledName(frame);
                    break;
                case 2:
                    // Connected name
                    asnComp = new Asn1ConnectedName(frame);
                    break;
                case 3:
                    // Busy name
                    asnComp = new Asn1BusyName(frame);
                    break;
                case 59:
                    //Charge request
                    asnComp = new Asn1ChargeRequest(frame);
                    break;
                case 61:
                    // Aoc final
                    asnComp = new Asn1AocFinal(frame);
                    break;
                case 62:
                    // Aoc interim
                    asnComp = new Asn1AocInterim(frame);
                    break;
                case 63:
                    // Aoc rate
                    asnComp = new Asn1AocRate(frame);
                    break;
                case 64:
                    // Aoc complete
                    asnComp = new Asn1AocComplete(frame);
                    break;
                case 65:
                    // Aoc div charge req
                    asnComp = new Asn1AocDivChargeReq(frame);
                    break;
                default:
                    found = true;
                    break;
            }

            // A decoder that completed ends the decode. One that did not lets the argument step
            // run: value 1 is in both switches, so an Asn1CalledName that did not complete is
            // followed by Asn1UserUserService over the same range.
            if (asnComp != null) {
                // The range runs from just after the operation element to the end of this
                // component.
                asnComp.setBuffer(data,nextStart,end);
                appendFields(fields,asnComp.getFields());
                found = !asnComp.isComplete();
            }

            // Reached for values the first switch does not list, and for first-switch decoders that
            // did not complete.
            if (found) {
                // Parse the argument. The operation element itself is relabelled ARGUMENT: an
                // opcode the first switch did not decode is shown as raw data (so in its other version too).
                ber.setValueLabel(Asn1InvokePDU$Field.ARGUMENT);
                // Cleared so a first-switch decoder is not appended again when the value has no
                // argument decoder.
                asnComp = null;

                switch (mappedOperation) {
                    case 1:
                        //User user Service
                        asnComp = new Asn1UserUserService(frame);
                        break;
                    case 7:
                        // Activate diversion.
                        asnComp = new Asn1ActivationDiv(frame);
                        break;
                    case 8:
                        // Deactivate diversion
                        asnComp = new Asn1DeactivationDiv(frame);
                        break;
                    case 9:
                        // Activation status notification diversion.
                        asnComp = new Asn1ActStatusNotifDiv(frame);
                        break;
                    case 10:
                        // Deactivation status notification diversion
                        asnComp = new Asn1DeactStatusNotifDiv(frame);
                        break;
                    case 11:
                        // Interrogate diversion.
                        asnComp = new Asn1InterrogationDiv(frame);  
                        break;
                    case 12:
                        // Diversion information
                        asnComp = new Asn1DiversionInfo(frame);
                        break;
                    case 13:
                        // Call Deflection
                        asnComp = new Asn1CallDeflection(frame);
                        break;
                    case 14:
                        // Call Rerouting
                        asnComp = new Asn1CallRerouting(frame);
                        break;
                    case 15:
                        // Diversion Leg Information 2
                        asnComp = new Asn1DivLegInfo2(frame);
                        break;
                    case 18:
                        // Diversion Leg Information 1
                        asnComp = new Asn1DivLegInfo1(frame);
                        break;
                    case 19:
                        // Diversion Leg Information 3
                        asnComp = new Asn1DivLegInfo3(frame);
                        break;
                    case 30:
                        //charging request
                        asnComp = new Asn1ChargingRequest(frame);
                        break;
                    case 31:
                        // Advice of charge charging specific currency
                        asnComp = new Asn1AocsCurrency(frame);
                        break;
                    case 32:
                        // Advice of charge charging specific special arrangement
                        asnComp = new Asn1AocsSpecialArr(frame);
                        break;
                    case 33:
                        // Advice of charge during a call charging specific currency
                        asnComp = new Asn1AocdCurrency(frame);
                        break;
                    case 34:
                        // Advice of charge during a call charging specific charging unit
                        asnComp = new Asn1AocdChargingUnit(frame);
                        break;
                    case 35:
                        // Advice of charge at the end of call charging specific currency
                        asnComp = new Asn1AoceCurrency(frame);
                        break;
                    case 36:
                        // Advice of charge at the end of call charging specific charging unit         
                        asnComp = new Asn1AoceChargingUnit(frame);
                        break;
                    case 37:
                        // Id of charge
                        asnComp = new Asn1IdOfCharge(frame);
                        break;
                    // Values with no argument decoder leave only the ARGUMENT mark.
                    default:
                        break;
                }
                if (asnComp != null) {
                    asnComp.setBuffer(data,nextStart,end);
                    appendFields(fields,asnComp.getFields());
                }
            }
        } else if (ber.isObjectId()) {
            // A set here holds an operation code instead of a plain value. Its bytes are decoded
            // on their own and compared with known operation values to choose a decoder.
            addTagged(ber, fields);
            ber.setValueLabel(Asn1InvokePDU$Field.OPERATION_CODE);

            nextStart = ber.endOffset() + 1;

           // Check if we can find any operations in this IE
            final DataField[] tmpFields = TraceDecoder.collectChain(ber.getValueField());

            // Tests run in this order and the first match wins. No match leaves only the operation
            // code fields.
            if (Util.fieldsMatchValues(tmpFields, OpVal.CALLING)) {
                // Calling name
                asnComp = new Asn1CallingName(frame);
            } else if (Util.fieldsMatchValues(tmpFields, OpVal.CALLED)) {
                // Called name
                asnComp = new Asn1CalledName(frame);
            } else if (Util.fieldsMatchValues(tmpFields, OpVal.CONNECTED)) {
                // Connected name
                asnComp = new Asn1ConnectedName(frame);
            } else if (Util.fieldsMatchValues(tmpFields, OpVal.BUSY)) {
                // Busy name
                asnComp = new Asn1BusyName(frame);
            } else if (Util.fieldsMatchValues(tmpFields, OpVal.UUI)) {
                // Asn 1 uui
                asnComp = new Asn1ASB501UUI(frame);
            }
            if (asnComp != null) {
                // The decoder starts after the set and runs to the end of this component.
                asnComp.setBuffer(data,nextStart,end);
                appendFields(fields,asnComp.getFields());
            }
        }

        return toArray(fields);
    }
}
