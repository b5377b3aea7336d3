package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DurationCurrency extends Asn1Comp {
  private static final int S1 = 1;

  public Asn1DurationCurrency(LapdFrame frame) {
    super(frame);
  }

  public Asn1DurationCurrency(LapdFrame frame, boolean internal) {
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

    // Duration Currency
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
    idx = str.contentStart();

    str = berAt(idx);
    // The third argument of str.matchesTag runs 1 to 5 across the elements, so they must arrive in
    // that order. The first mismatch returns what has been gathered.
    if (!str.matchesTag(2, 0, 1)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      str.setTagLabel(Asn1DurationCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      // The same element carries Field.TAG from the check above and Field.CURRENCY here.
      str.setValueLabel(Asn1DurationCurrency$Field.CURRENCY);
      addTagged(str, i);

      idx = end + 1;
    }

    // Amount
    str = berAt(idx);
    if (!str.matchesTag(2, 1, 2)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      str.setTagLabel(Asn1DurationCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      // Asn1Amount is handed idx, the outer start, not str.contentStart(). Asn1Time below is handed
      // idx the same way.
      Asn1Comp comp = new Asn1Amount(frame, true);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    str = berAt(idx);
    if (!str.matchesTag(2, 0, 3)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      str.setTagLabel(Asn1DurationCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      str.setValueLabel(Asn1DurationCurrency$Field.CHARGING_TYPE);
      addTagged(str, i);

      idx = end + 1;
    }

    // Time
    str = berAt(idx);
    if (!str.matchesTag(2, 1, 4)) {
      return setFields(i);
    } else {
      addHeader(str, i);
      str.setTagLabel(Asn1DurationCurrency$Field.TAG);
    }
    {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1Time(frame, true);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    }

    // Optional second time
    str = berAt(idx);
    // A missing fifth element just ends parsing with the four parts already read.
    if (str.matchesTag(2, 1, 5)) {
      addHeader(str, i);
      str.setTagLabel(Asn1DurationCurrency$Field.TAG);
    } else {
      return setFields(i);
    }
    {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1Time(frame, true);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }
}
