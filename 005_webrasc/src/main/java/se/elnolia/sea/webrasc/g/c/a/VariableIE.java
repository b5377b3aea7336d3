package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class VariableIE extends LapdIE {

  public VariableIE(LapdFrame lapdFrame) {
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
    int pivot = startOffset;

    int octet = readOctet(pivot);
    addField(Field.EXTENSION_1, pivot, octet, 128, 10, fields);
    addSubField(Field.IDENTIFIER, pivot, octet, 127, fields);

    pivot++;
    octet = readOctet(pivot);
    addField(Field.LENGTH, pivot, octet, 255, 20, fields);

    if (pivot < endOffset) {
      pivot++;
      octet = readOctet(pivot);
      field = addField(Field.CONTENT, pivot, octet, 255, 30, internalFields);
      fields.add(field);

      while (pivot < endOffset) {
        pivot++;
        octet = readOctet(pivot);
        addSubField(Field.CONTENT, pivot, octet, 255, internalFields);
        if (stopEarly)
          return toFieldArray(fields);
      }
      groupFields(internalFields);

    }

    return toFieldArray(fields);

  }

}
