/*
 * Decodes the identifier, length and protocol-discriminator octets, then reads on according to the
 * discriminator. With discriminator 0, a data-type octet of 254 makes the rest parse as a run of
 * nested LapdUUIE elements. With discriminator 4, the rest is read as raw user-data octets. Any
 * other value yields only the header fields.
 */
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
    if (fields != null) {
      return fields;
    }

    final ArrayList fields = new ArrayList();
    final ArrayList internalFields = new ArrayList();

    DataField field = null;
    int pivot = start;

    int octet = byteAt(pivot);
    newField(UserUserIE$Field.EXTENSION_1, pivot, octet, 128, 10, fields);
    newField(UserUserIE$Field.IDENTIFIER, pivot, octet, 127, fields);

    pivot++;
    octet = byteAt(pivot);
    newField(UserUserIE$Field.LENGTH, pivot, octet, 255, 20, fields);

    pivot++;
    octet = byteAt(pivot);
    field = newField(UserUserIE$Field.PROTOCOL_DISCRIMINATOR, pivot, octet, 255, 30, fields);

    switch (field.getValue()) {
    case 0:
      pivot++;
      octet = byteAt(pivot);
      // With no list argument the data-type field is not added yet, so it appears in the output
      // only when its value is 254.
      field = newField(UserUserIE$Field.DATA_TYPE, pivot, octet, 255, 40);
      // 254: the remaining octets are decoded as a sequence of UUIEs
      if (field.getValue() == 254) {
        fields.add(field);

        while (pivot < end) {
          pivot++;
          final LapdUUIE lapdUUIE = new LapdUUIE(frame);
          lapdUUIE.setBuffer(data, pivot, end);
          final DataField[] tempFields = lapdUUIE.getFields();
          if (stopEarly)
            return tempFields;
          for (int i = 0; i < tempFields.length; i++) {
            fields.add(tempFields[i]);
          }
          // Resuming at the nested element's end makes the next pass start on the octet after it.
          pivot = lapdUUIE.getEnd();
        }
      }
      break;
    case 4:
      // When no octets follow the discriminator, only the header fields are returned.
      if (pivot >= end) {
        return toFieldArray(fields);
      }
      pivot++;
      octet = byteAt(pivot);
      field = newField(UserUserIE$Field.USER_DATA, pivot, octet, 255, 40, internalFields);
      fields.add(field);

      while (pivot < end) {
        pivot++;
        octet = byteAt(pivot);
        newField(UserUserIE$Field.USER_DATA, pivot, octet, 255, internalFields);
        if (stopEarly)
          return toFieldArray(fields);
      }
      chainFromList(internalFields);
      break;
    }

    return toFieldArray(fields);
  }
}
