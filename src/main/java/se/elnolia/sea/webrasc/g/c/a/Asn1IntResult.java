/*
 * Reads a constructed element holding a served user number, two enumerated values labelled
 * BASIC_SERVICE and PROCEDURE, and an optional address, in that order. Nested components parse the
 * user number and the address, and their fields are appended. The enumerated values are added and
 * labelled directly. A missing required part ends parsing with what was gathered.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IntResult extends Asn1Comp {

  public Asn1IntResult(LapdFrame frame) {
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

    // User number
    str = berAt(idx);
    if (str.isValid()) {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1ServedUserNr(frame);
      // The nested component is given idx rather than contentStart, so it reads this element from
      // its own header.
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
      idx = end + 1;
    } else {
      // The user number is required here, unlike the address, so an invalid element stops parsing
      // before the enumerated values.
      return setFields(i);
    }

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1IntResult$Field.BASIC_SERVICE);
    }
    idx = str.endOffset() + 1;

    str = berAt(idx);
    if (!str.isEnumerated()) {
      return setFields(i);
    } else {
      addElement(str, i);
      str.setValueLabel(Asn1IntResult$Field.PROCEDURE);
    }
    idx = str.endOffset() + 1;

    // Address
    str = berAt(idx);
    if (str.isValid()) {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1Address(frame);
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
