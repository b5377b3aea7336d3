/*
 * Decodes one element, which must match tag arguments 2, 0, 11, into a single field labelled
 * INTERPRETATION. It does no parsing when fields is already non-null.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1InterpretationAPDU extends Asn1Comp {

  public Asn1InterpretationAPDU(LapdFrame frame) {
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

    // InterpretationAPDU
    str = berAt(idx);
    // Only one element is read. If str.matchesTag(2, 0, 11) fails, the list comes back empty.
    if (!str.matchesTag(2, 0, 11)) {
      return setFields(i);
    } else {
      // No header is added here. The element goes in through addElement and is then given its
      // value label.
      addElement(str, i);
      str.setValueLabel(Asn1InterpretationAPDU$Field.INTERPRETATION);
    }

    return setFields(i);
  }

}
