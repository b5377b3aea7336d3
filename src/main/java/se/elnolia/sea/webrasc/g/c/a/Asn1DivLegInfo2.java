/*
 * Reads a BER constructed element into display fields: a required integer labelled
 * DIVERSION_COUNTER, a required enumerated value labelled DIVERSION_REASON, then up to two
 * optional numbers. Each number is parsed by a nested Asn1PresentedNumberUnscreened, whose fields
 * are appended in place. A failed required check returns only the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo2 extends Asn1Comp {

  public Asn1DivLegInfo2(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    // Parsing runs only while fields is null, and any later call returns the stored result.
    if (fields != null) {
      return fields;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    BER str = null;
    int idx = start;

    str = berAt(idx);
    if (!str.isConstructed()) {
      return setFields(i);
    } else {
      addHeader(str, i);
    }
    // Moving to contentStart steps inside the constructed element rather than past it, so its
    // children are read next.
    idx = str.contentStart();

    str = berAt(idx);
    // The first element must pass str.isInteger(), not str.isEnumerated() as in Asn1DivLegInfo1.
    if (!str.isInteger()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DivLegInfo2$Field.DIVERSION_COUNTER);
    }
    idx = str.endOffset() + 1;

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DivLegInfo2$Field.DIVERSION_REASON);
    }
    idx = str.endOffset() + 1;

    // First optional number
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      // Both optional numbers carry Field.TAG, so only their order tells them apart.
      str.setTagLabel(Asn1DivLegInfo2$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(frame);
      // The nested component gets the inner range from contentStart to endOffset, so it reads the
      // number inside this tagged wrapper.
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
      // idx advances only when this number is present. If it is absent, the second number is
      // looked for at the same offset.
      idx = end + 1;
    }

    // Second optional number
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      str.setTagLabel(Asn1DivLegInfo2$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(frame);
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
