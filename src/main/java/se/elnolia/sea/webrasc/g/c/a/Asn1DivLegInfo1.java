package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo1 extends Asn1Comp {

  public Asn1DivLegInfo1(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    // Returns i unchanged once it is non-null; the local list below shadows that field, so parsing
    // runs only while fields is null.
    if (fields != null) {
      return fields;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    BER str = null;
    int idx = start;

    str = berAt(idx);
    // If any required check fails, the fields gathered so far are returned and no later element is
    // read.
    if (!str.isConstructed()) {
      return setFields(i);
    } else {
      addHeader(str, i);
    }
    // The next read starts at str.contentStart(). Each later element starts at str.endOffset() + 1
    // of the one before it.
    idx = str.contentStart();

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DivLegInfo1$Field.DIVERSION_REASON);
    }
    idx = str.endOffset() + 1;

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1DivLegInfo1$Field.SUBSCRIPTION_OPTION);
    }
    idx = str.endOffset() + 1;

    // Optional number
    str = berAt(idx);
    // An absent number is not an error. The same list is returned either way.
    if (str.isValid()) {
      addHeader(str, i);
      final int start = str.contentStart();
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1PresentedNumberUnscreened(frame);
      comp.setBuffer(data, start, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
