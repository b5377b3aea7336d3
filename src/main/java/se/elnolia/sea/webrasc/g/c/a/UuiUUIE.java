/*
 * Decodes a fixed three-octet nested element: an extension bit and seven-bit identifier, a
 * full-octet length, and one full-octet content field. End is not consulted, so octets after the
 * third are not read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class UuiUUIE extends LapdUUIE {

  public UuiUUIE(LapdFrame lapdFrame) {
    super(lapdFrame);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null) {
      return fields;
    }

    final ArrayList fields = new ArrayList();
    final ArrayList internalFields = new ArrayList();

    DataField field = null;
    int pivot = start;

    int octet = byteAt(pivot);
    newField(UuiUUIE$Field.EXTENSION_1, pivot, octet, 128, 10, fields);
    newField(UuiUUIE$Field.IDENTIFIER, pivot, octet, 127, fields);

    pivot++;
    octet = byteAt(pivot);
    newField(UuiUUIE$Field.LENGTH, pivot, octet, 255, 20, fields);

    pivot++;
    octet = byteAt(pivot);
    field = newField(UuiUUIE$Field.CONTENT, pivot, octet, 255, 30, fields);

    return toFieldArray(fields);

  }

}
