/*
 * Decodes a fixed three-octet element: an extension bit and seven-bit identifier, a full-octet
 * length, then an extension bit, two spare bits (mask 96) and a five-bit transit count (mask 31).
 * End is never consulted, so no octet past the third is read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class TransitCounterIE extends LapdIE {

  public TransitCounterIE(LapdFrame lapdFrame) {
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
    int p = start; // start offset

    int octet = byteAt(p);
    newField(TransitCounterIE$Field.EXTENSION_1, p, octet, 128, 10, fields);
    newField(TransitCounterIE$Field.IDENTIFIER, p, octet, 127, fields);

    p++;
    octet = byteAt(p);
    newField(TransitCounterIE$Field.LENGTH, p, octet, 255, 20, fields);

    p++;
    octet = byteAt(p);
    newField(TransitCounterIE$Field.EXTENSION_3, p, octet, 128, 30, fields);
    newField(TransitCounterIE$Field.SPARE, p, octet, 96, fields);
    newField(TransitCounterIE$Field.TRANSIT_COUNT, p, octet, 31, fields);

    return toFieldArray(fields);

  }

}
