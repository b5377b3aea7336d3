package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1DeactivationDiv extends Asn1Comp {

  public Asn1DeactivationDiv(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null)
      return fields;

    final ArrayList<DataField> dataFieldList = new ArrayList<DataField>();

    int berStart = start;

    BER ber = berAt(berStart);
    // The served user number is reached only when the isConstructed() wrapper and both
    // isEnumerated() elements come first, in order. Any gap returns the fields collected so far.
    if (!ber.isConstructed())
      return setFields(dataFieldList);
    addHeader(ber, dataFieldList);

    ber = berAt(ber.contentStart());
    if (!ber.isEnumerated())
      return setFields(dataFieldList);
    addElement(ber, dataFieldList);
    ber.setValueLabel(Asn1DeactivationDiv$Field.FIRST);

    // Each isEnumerated() element ends at ber.endOffset(), so the next begins one after it. An end
    // of 9 gives a start of 10.
    berStart = ber.endOffset() + 1;
    ber = berAt(berStart);
    if (!ber.isEnumerated())
      return setFields(dataFieldList);

    addElement(ber, dataFieldList);
    ber.setValueLabel(Asn1DeactivationDiv$Field.SECOND);

    berStart = ber.endOffset() + 1;
    ber = berAt(berStart);
    if (!ber.isValid())
      return setFields(dataFieldList);

    final int berEnd = ber.endOffset();
    Asn1Comp comp = new Asn1ServedUserNr(frame);
    comp.setBuffer(data, berStart, berEnd);
    appendFields(dataFieldList, comp.getFields());

    return setFields(dataFieldList);
  }

}
