package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1ConnectedName extends Asn1Comp {

  public Asn1ConnectedName(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null)
      return fields;

    final ArrayList<DataField> dataFieldList = new ArrayList<DataField>();

    Object pIe = null;
    Object msgIe = null;
    Object ieMsg = null;

    int berStart = start;
    final int endOffset = end;
    int berIdentifier = -1;

    // Only a leading isConstructed() element turns on the tag 5 and 6 scan below.
    boolean hasPrefix = false;
    BER ber = berAt(berStart);
    if (ber.isConstructed()) {
      hasPrefix = true;
      addHeader(ber, dataFieldList);
      berStart = ber.contentStart();
    }

    ber = berAt(berStart);
    // Without a isValid() element the method returns null, not an empty result.
    if (ber.isValid()) {
      final int berEnd = ber.endOffset();
      Asn1Comp comp = new Asn1Name(frame);
      comp.setBuffer(data, berStart, berEnd);
      appendFields(dataFieldList, comp.getFields());

      berStart = berEnd + 1;
      // This sets complete only when the name reaches end exactly. Otherwise only a tag 5 or 6
      // field can set it.
      if (ber.endOffset() == end)
        complete = true;
    }
    else
      return null;

    // after a prefix, collect further optional fields tagged 5 or 6
    if (hasPrefix) {
      ber = berAt(berStart);
      do {
        ber = berAt(berStart);
        if (!ber.hasAnyTag(new int[] { 5, 6 }))
          break;
        // another optional field is found!
        berStart = ber.endOffset() + 1;
        complete = true;
      } while (berStart <= end);
    }
    // A null result here means complete is still false after both checks.
    if (!complete)
      return null;

    return setFields(dataFieldList);
  }

}
