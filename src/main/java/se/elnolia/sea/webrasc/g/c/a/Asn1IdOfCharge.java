/*
 * Adds no header of its own. When the first element is valid, it hands that element to an
 * Asn1ChargingAssociation and returns that component's fields. Otherwise it returns an empty
 * result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IdOfCharge extends Asn1Comp {

  public Asn1IdOfCharge(LapdFrame frame) {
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

    // chargingAssociation
    str = berAt(idx);
    if (str.isValid()) {
      final int end = str.endOffset();

      Asn1Comp comp = new Asn1ChargingAssociation(frame);
      // The nested component is given idx, the element's own start, so it reads the element header
      // itself.
      comp.setBuffer(data, idx, end);
      appendFields(i, comp.getFields());
    }

    return setFields(i);
  }

}
