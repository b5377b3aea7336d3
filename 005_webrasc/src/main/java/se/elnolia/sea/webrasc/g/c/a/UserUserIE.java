package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class UserUserIE extends LapdIE {

  public UserUserIE(LapdFrame lapdFrame) {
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

    pivot++;
    octet = readOctet(pivot);
    field = addField(Field.PROTOCOL_DISCRIMINATOR, pivot, octet, 255, 30, fields);

    switch (field.getValue()) {
    case 0:
      pivot++;
      octet = readOctet(pivot);
      field = createField(Field.DATA_TYPE, pivot, octet, 255, 40);
      // 254: the remaining octets are decoded as a sequence of UUIEs
      if (field.getValue() == 254) {
        fields.add(field);

        while (pivot < endOffset) {
          pivot++;
          final LapdUUIE lapdUUIE = new LapdUUIE(frame);
          lapdUUIE.setData(data, pivot, endOffset);
          final DataField[] tempFields = lapdUUIE.getFields();
          if (stopEarly)
            return tempFields;
          for (int i = 0; i < tempFields.length; i++) {
            fields.add(tempFields[i]);
          }
          pivot = lapdUUIE.getEndOffset();
        }
      }
      break;
    case 4:
      if (pivot >= endOffset) {
        return toFieldArray(fields);
      }
      pivot++;
      octet = readOctet(pivot);
      field = addField(Field.USER_DATA, pivot, octet, 255, 40, internalFields);
      fields.add(field);

      while (pivot < endOffset) {
        pivot++;
        octet = readOctet(pivot);
        addSubField(Field.USER_DATA, pivot, octet, 255, internalFields);
        if (stopEarly)
          return toFieldArray(fields);
      }
      groupFields(internalFields);
      break;
    }

    return toFieldArray(fields);
  }
}
