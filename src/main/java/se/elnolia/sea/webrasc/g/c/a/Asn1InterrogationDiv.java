/*
 * Reads a constructed element with a required enumerated PROCEDURE, an optional enumerated
 * BASIC_SERVICE and an optional served user number. Asn1ServedUserNr parses the user number.
 * Fields are appended in that order, and a missing procedure ends parsing early.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1InterrogationDiv extends Asn1Comp {

  public Asn1InterrogationDiv(LapdFrame frame) {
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
      str.setValueLabel(Asn1InterrogationDiv$Field.PROCEDURE);
    }
    idx = str.endOffset() + 1;

    // Optional second field
    str = berAt(idx);
    // When this element is not enumerated, idx stays put, so the same element is then tried as the
    // user number.
    if (str.isEnumerated()) {
      addElement(str, i);
      str.setValueLabel(Asn1InterrogationDiv$Field.BASIC_SERVICE);
      idx = str.endOffset() + 1;
    }

    // user number
    str = berAt(idx);
    if (str.isValid()) {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1ServedUserNr(frame);
      // The component is given idx rather than contentStart, so it reads the element's header too.
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
