/*
 * Splits an element in the frame buffer into fields. Octet one holds an extension bit and a
 * seven-bit identifier, and octet two a full-octet length. Octet three holds an extension bit,
 * three type bits and four plan bits. Every octet from the fourth through end is a seven-bit
 * network-ID field.
 */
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
    // A field array already held by the element is returned without reading the buffer again.
    if (fields != null) {
      return fields;
    }

    final ArrayList fields = new ArrayList();
    final ArrayList internalFields = new ArrayList();

    DataField field = null;
    int p = start; // start offset

    int octet = byteAt(p);
    newField(TransNetSelIE$Field.EXTENSION_1, p, octet, 128, 10, fields);
    newField(TransNetSelIE$Field.IDENTIFIER, p, octet, 127, fields);

    p++;
    octet = byteAt(p);
    newField(TransNetSelIE$Field.LENGTH, p, octet, 255, 20, fields);

    p++;
    octet = byteAt(p);
    newField(TransNetSelIE$Field.EXTENSION_3, p, octet, 128, 30, fields);
    newField(TransNetSelIE$Field.NETWORK_ID_TYPE, p, octet, 112, fields);
    newField(TransNetSelIE$Field.NETWORK_ID_PLAN, p, octet, 15, fields);

    p++;
    octet = byteAt(p);
    newField(TransNetSelIE$Field.EXTENSION_4, p, octet, 128, 40, fields);
    // The first network-ID field goes into both lists. Later ones go only into internalFields,
    // which is handed to chainFromList after the loop.
    field = newField(TransNetSelIE$Field.NETWORK_ID, p, octet, 127, internalFields);
    fields.add(field);

    while (p < end) {
      p++;
      octet = byteAt(p);
      newField(TransNetSelIE$Field.NETWORK_ID, p, octet, 127, internalFields);
      if (stopEarly)
        return toFieldArray(fields);
    }
    chainFromList(internalFields);

    return toFieldArray(fields);

  }

}
