/*
 * Decodes a nested element of any length: an extension bit and seven-bit identifier, a full-octet
 * length, then one content field per octet from after the length octet through end.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class VariableUUIE extends LapdUUIE {

  public VariableUUIE(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    // The early-stop switch is read from LapdIE, not from LapdUUIE.
    final boolean stopEarly = LapdIE.stopEarly;

    if (fields != null) {
      return fields;
    }

    final ArrayList fields = new ArrayList();
    final ArrayList internalFields = new ArrayList();

    DataField field = null;
    int pivot = start;

    int octet = byteAt(pivot);
    newField(VariableUUIE$Field.EXTENSION_1, pivot, octet, 128, 10, fields);
    newField(VariableUUIE$Field.IDENTIFIER, pivot, octet, 127, fields);

    pivot++;
    octet = byteAt(pivot);
    newField(VariableUUIE$Field.LENGTH, pivot, octet, 255, 20, fields);

    if (pivot < end) {
      pivot++;
      octet = byteAt(pivot);
      // The first content field is placed in both lists. The rest go only to internalFields, which
      // chainFromList takes once the loop ends.
      field = newField(VariableUUIE$Field.CONTENT, pivot, octet, 255, 30, internalFields);
      fields.add(field);

      while (pivot < end) {
        pivot++;
        octet = byteAt(pivot);
        newField(VariableUUIE$Field.CONTENT, pivot, octet, 255, internalFields);
        if (stopEarly)
          return toFieldArray(fields);
      }
      chainFromList(internalFields);

    }

    return toFieldArray(fields);

  }

}
