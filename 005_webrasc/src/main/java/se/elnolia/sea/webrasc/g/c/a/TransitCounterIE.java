package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TransitCounterIE extends LapdIE {

  public TransitCounterIE(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    if (cachedFields != null) {
      return cachedFields;
    }

    final ArrayList fields = new ArrayList();
    final ArrayList internalFields = new ArrayList();

    DataField field = null;
    int p = startOffset; // start offset

    int octet = readOctet(p);
    addField(Field.EXTENSION_1, p, octet, 128, 10, fields);
    addSubField(Field.IDENTIFIER, p, octet, 127, fields);

    p++;
    octet = readOctet(p);
    addField(Field.LENGTH, p, octet, 255, 20, fields);

    p++;
    octet = readOctet(p);
    addField(Field.EXTENSION_3, p, octet, 128, 30, fields);
    addSubField(Field.SPARE, p, octet, 96, fields);
    addSubField(Field.TRANSIT_COUNT, p, octet, 31, fields);

    return toFieldArray(fields);

  }

}
