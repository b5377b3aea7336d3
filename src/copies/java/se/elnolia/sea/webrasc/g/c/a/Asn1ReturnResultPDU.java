/*
 * Parses a ReturnResult PDU from the frame's bytes into display fields, returning the stored i at
 * once if it is already set. It reads a header (an implicit tag when k is set, otherwise an
 * explicit sequence), then an invoke id, then a result sequence whose operation value chooses how
 * the rest is read. Some operation values hand the bytes up to h to a nested Asn1Comp parser on
 * the same frame and merge its fields, while others read a nested sequence and one more element. A
 * tag that fails its check ends parsing, returning the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

/**
 * "ReturnResult" ASN.1 PDU.
 */
public class Asn1ReturnResultPDU extends Asn1Comp {

    /**
     * Construct to parse frame-relative bytes.
     * 
     * @param ownerFrame Bearing frame.
     */
    public Asn1ReturnResultPDU(final LapdFrame ownerFrame) {
        super(ownerFrame);
    }

    /**
     * Construct to parse binary data in a frame.
     * 
     * @param ownerFrame Bearing frame.
     * @param implicitTags true if the PDU is implicitly tagged.
     */
    public Asn1ReturnResultPDU(final LapdFrame ownerFrame,
            final boolean implicitTags) {
        super(ownerFrame, implicitTags);
    }

    /**
     * Parse Asn1 binary data into display fields.
     * 
     * @return fields in the frame data.
     */
    @Override
    public DataField[] a() {
        // LapdIE.m is read once. Where an optional element matches, a false value ends the choice
        // there, while true lets the following checks run as well.
        final boolean passedFlag = LapdIE.m;
        if (this.i != null) {
            return this.i;
        }
        final ArrayList items = new ArrayList();
        Asn1Comp$BER tag; // current tag
        Asn1Comp$BER inner; // nested tag
        int current = this.g; // pos to read
        // Nested parsers get this bound, so they may read to the end of this PDU and not just to
        // the end of one element.
        final int posLimit = this.h; // bound marker for current

        // PDU header, implicit tag or explicit sequence
        tag = e(current);
        if (k) {
            if (!tag.b(1)) {
                return c(items);
            }
        } else {
            if (!tag.I()) {
                return c(items);
            }
            // had tag
            g(tag, items);
        }

        // invoke id
        {
            tag = e(tag.e());
            if (!tag.B()) {
                return c(items);
            }
            a(tag, items);
            tag.d(Asn1ReturnResultPDU$Field.a);
            // g() gives the element's last position, so adding 1 moves to the element that follows
            // it.
            current = tag.g() + 1; // Goto next
        }

        // result sequence
        tag = e(current);
        if (!tag.I()) {
            return c(items);
        }
        g(tag, items);

        // Reads the first element inside the result sequence, which is the operation value or the
        // E() alternative checked at the end.
        tag = e(tag.e());
        ResultChoiceCase: {
            if (tag.B()) {
                // operation value selects how the result is parsed
                a(tag, items);
                tag.d(Asn1ReturnResultPDU$Field.b);
                current = tag.g() + 1; // Goto next
                OtherOperation: {
                    // Operation values 11 and 17 each hand the rest to a list parser, and 30 reads
                    // two optional elements before its list parser. Values 59 and 64 reach the
                    // shared nested-sequence code below, and any other value skips that code.
                    switch (tag.f()) {
                        case 11: {
                            final Asn1Comp aComp = new Asn1IntResultList(this.m);
                            // The nested parser reads from just after the operation value up to
                            // posLimit, and its fields are appended to items.
                            aComp.a(f, current, posLimit);
                            a(items, aComp.a());
                            break ResultChoiceCase;
                        }
                        case 17: {
                            final Asn1Comp aComp = new Asn1ServedUserNrList(this.m);
                            aComp.a(f, current, posLimit);
                            a(items, aComp.a());
                            break ResultChoiceCase;
                        }
                        case 30: {
                            inner = e(current);
                            if (inner.C()) {
                                a(inner, items);
                                inner.e(Asn1ReturnResultPDU$Field.e);
                                if (!passedFlag) {
                                    break ResultChoiceCase;
                                }
                            }
                            if (inner.B()) {
                                a(inner, items);
                                inner.d(Asn1ReturnResultPDU$Field.f);
                                if (!passedFlag) {
                                    break ResultChoiceCase;
                                }
                            }
                            // current was not moved by the two checks above, so the currency list
                            // parser starts at the same position as they did.
                            final Asn1Comp aComp = new Asn1AocsCurrencyInfoList(this.m);
                            aComp.a(f, current, posLimit);
                            a(items, aComp.a());
                            break ResultChoiceCase;
                        }
                        case 59: {
                            tag.d(Asn1ReturnResultPDU$Field.c);
                            inner = e(current);
                            if (!inner.I()) {
                                return c(items);
                            }
                            g(inner, items);
                            current = inner.e();
                            tag = e(current);
                            if (!tag.y()) {
                                return c(items);
                            }
                            a(tag, items);
                            tag.d(Asn1ReturnResultPDU$Field.g);
                            // With the flag set, this break leaves only the switch, so the shared
                            // sequence code below runs again from the position reached inside this
                            // case.
                            if (passedFlag) {
                                break;
                            }
                            break ResultChoiceCase;
                        }
                        // Breaking out of the switch alone lets 64 fall into the shared code,
                        // whereas default jumps past it.
                        case 64:
                            break;
                        default:
                            break OtherOperation;
                    }
                    tag.d(Asn1ReturnResultPDU$Field.c);
                    inner = e(current);
                    if (!inner.I()) {
                        return c(items);
                    }
                    g(inner, items);
                    tag = e(inner.e());
                    if (!tag.y()) {
                        return c(items);
                    }
                    a(tag, items);
                    tag.d(Asn1ReturnResultPDU$Field.h);
                }
                if (!passedFlag) {
                    break ResultChoiceCase;
                }
            }
            // This is reached when the first element is not B(), or after a matched operation
            // value when the flag is set.
            if (tag.E()) {
                c(tag, items);
                tag.d(Asn1ReturnResultPDU$Field.d);
                current = tag.g() + 1;
            }
        }

        return c(items);
    }
}
