/*
 * Adds the element at the start offset, labelled FIELD, when it passes ber.y(); otherwise the
 * result is empty.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ChargingRequest extends Asn1Comp {

  public Asn1ChargingRequest(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] a() {
    if (i != null)
      return i;

    final ArrayList<DataField> dataFieldList = new ArrayList<DataField>();

    Object pIe = null;
    Object msgIe = null;
    Object ieMsg = null;

    int berStart = g;
    final int endOffset = h;
    int berIdentifier = -1;

    Asn1Comp$BER ber = e(berStart);
    if (!ber.y())
      return c(dataFieldList);
    a(ber, dataFieldList);
    ber.d(Asn1ChargingRequest$Field.FIELD);

    return c(dataFieldList);
  }

}
