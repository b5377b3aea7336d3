/*
 * Decodes a flat-rate currency structure of two tagged elements into a list of fields. When
 * implicit is set, the outer element must match implicit tag S1 and adds no header; otherwise it
 * must be constructed, and its header is added. The first inner element is labelled as currency
 * and added through addTagged, and the second is decoded by a nested Asn1Amount. A failed check at
 * any stage returns the fields gathered so far.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1FlatRateCurrency extends Asn1Comp {
  private static final int S1 = 1;

  public Asn1FlatRateCurrency(LapdFrame frame) {
    super(frame);
  }

  public Asn1FlatRateCurrency(LapdFrame frame, boolean internal) {
    super(frame, internal);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null) {
      return fields;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    BER str = null;
    int idx = start;

    // Flat Rate Currency
    if (implicit) {
      str = berAt(idx);
      if (!str.matchesImplicitTag(S1)) {
        return setFields(i);
      }
    } else {
      str = berAt(idx);
      if (!str.isConstructed()) {
        return setFields(i);
      } else {
        addHeader(str, i);
      }
    }
    // Both branches leave str at the outer element, so reading continues at its first content
    // byte.
    idx = str.contentStart();

    str = berAt(idx);
    if (!str.matchesTag(2, 0, 1)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      // Both elements carry Field.TAG. Only the first also gets Field.CURRENCY.
      str.setTagLabel(Asn1FlatRateCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      str.setValueLabel(Asn1FlatRateCurrency$Field.CURRENCY);
      addTagged(str, i);

      idx = end + 1;
    }

    // Amount Charged
    str = berAt(idx);
    if (!str.matchesTag(2, 1, 2)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      str.setTagLabel(Asn1FlatRateCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      // Asn1Amount is handed idx, the outer start, not str.contentStart(). idx is not advanced
      // because this is the last element.
      Asn1Comp comp = new Asn1Amount(frame, true);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }
}
