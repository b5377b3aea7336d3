/*
 * Checks the element at the start offset against ber.C() and then ber.B(), adding it and setting a
 * Field label for each check it passes.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1AocsSpecialArr extends Asn1Comp {

  public Asn1AocsSpecialArr(LapdFrame lapdFrame) {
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
    // ber is not read again between the two checks, so both tests look at the same element.
    if (ber.C()) {
      a(ber, dataFieldList);
      ber.e(Asn1AocsSpecialArr$Field.FIRST);
      // Unless LapdIE.m is set, an element that passes ber.C() ends parsing here, and ber.B() is
      // never tried on it.
      if (!LapdIE.m)
        return c(dataFieldList);
    }
    if (ber.B()) {
      a(ber, dataFieldList);
      ber.d(Asn1AocsSpecialArr$Field.SECOND);
    }

    return c(dataFieldList);
  }

}
