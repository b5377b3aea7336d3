package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DiversionInfo extends Asn1Comp {

  public Asn1DiversionInfo(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null) {
      return fields;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    BER str = null;
    int idx = start;

    // If any required check fails, the fields gathered so far are returned and no later element is
    // read.
    str = berAt(idx);
    if (!str.isConstructed()) {
      return setFields(i);
    } else {
      addHeader(str, i);
    }
    idx = str.contentStart();

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DiversionInfo$Field.DIVERSION_REASON);
    }
    idx = str.endOffset() + 1;

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DiversionInfo$Field.BASIC_SERVICE);
    }
    idx = str.endOffset() + 1;

    // Optional party subaddress
    str = berAt(idx);
    // Each optional part advances idx only when present. When a part is absent, the next part is
    // tried at the same position.
    if (str.isValid()) {
      // The subaddress component gets idx rather than str.contentStart(), so it reads this element
      // from its own start. The number parts below are handed str.contentStart() instead.
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PartySubaddress(frame);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    // Optional screened address
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      // Every optional part from here on carries Field.TAG, so only their order tells them apart.
      str.setTagLabel(Asn1DiversionInfo$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedAddressScreened(frame);
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    // First optional number
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      str.setTagLabel(Asn1DiversionInfo$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(frame);
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    // Second optional number
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      str.setTagLabel(Asn1DiversionInfo$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(frame);
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    // Optional tagged value wrapping a single field
    str = berAt(idx);
    if (str.isValid()) {
      addHeader(str, i);
      str.setTagLabel(Asn1DiversionInfo$Field.TAG);
      final int start = str.contentStart();
      final int end = str.endOffset();

      // str now points at the inner element at start. idx still moves past the outer end, not the
      // inner one.
      str = berAt(start);
      if (str.isEnumerated()) {
        addElement(str, i);
        // The inner value reuses Field.DIVERSION_REASON, the same tag as the first required field.
        str.setValueLabel(Asn1DiversionInfo$Field.DIVERSION_REASON);
      }
      idx = end + 1;
    }

    // Optional Q.931 information element
    str = berAt(idx);
    if (str.isValid()) {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1Q931InfoElement(frame);
      // This is the last part, so idx is not advanced after it.
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
