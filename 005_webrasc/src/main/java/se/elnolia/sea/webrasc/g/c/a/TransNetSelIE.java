package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TransNetSelIE extends LapdIE {

  public TransNetSelIE(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    final boolean stopEarly = LapdIE.stopEarly;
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
    addSubField(Field.NETWORK_ID_TYPE, p, octet, 112, fields);
    addSubField(Field.NETWORK_ID_PLAN, p, octet, 15, fields);

    p++;
    octet = readOctet(p);
    addField(Field.EXTENSION_4, p, octet, 128, 40, fields);
    field = addSubField(Field.NETWORK_ID, p, octet, 127, internalFields);
    fields.add(field);

    while (p < endOffset) {
      p++;
      octet = readOctet(p);
      addSubField(Field.NETWORK_ID, p, octet, 127, internalFields);
      if (stopEarly)
        return toFieldArray(fields);
    }
    groupFields(internalFields);

    return toFieldArray(fields);

  }

}
