/*
 * Decodes one element at offset start into a single field labelled
 * Asn1DivLegInfo3$Field.PRESENTATION_ALLOWED_INDICATOR, and does no parsing when fields is already
 * non-null.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DivLegInfo3 extends Asn1Comp {

  public Asn1DivLegInfo3(LapdFrame frame) {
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

    str = berAt(idx);
    // Only one element is read. If str.isBoolean() fails, the list comes back empty.
    if (!str.isBoolean()) {
      return setFields(i);
    } else {
      // The value label is set after addElement, on the same BER object that was just added.
      addElement(str, i);
      str.setValueLabel(Asn1DivLegInfo3$Field.PRESENTATION_ALLOWED_INDICATOR);
    }

    return setFields(i);
  }

}
