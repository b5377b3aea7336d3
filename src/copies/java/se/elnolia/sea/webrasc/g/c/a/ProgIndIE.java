/*
 * Reads four octets from this.g and passes each bit group to this.a with fields in octet order,
 * then returns this.c of that list. A non-null this.i is returned instead, and nothing is read.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ProgIndIE extends LapdIE {

  public ProgIndIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(ProgIndIE$Field.a, pos, octet, 128, 10, fields);
      this.a(ProgIndIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(ProgIndIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      // 128, 96, 16 and 15 add up to 255, so bit 8, bits 7 to 6, bit 5 and bits 4 to 1 split octet
      // three with no overlap.
      this.a(ProgIndIE$Field.d, pos, octet, 128, 30, fields);
      this.a(ProgIndIE$Field.e, pos, octet, 96, fields);
      this.a(ProgIndIE$Field.f, pos, octet, 16, fields);
      this.a(ProgIndIE$Field.g, pos, octet, 15, fields);
      pos++;
      octet = this.b(pos);
      this.a(ProgIndIE$Field.h, pos, octet, 128, 40, fields);
      this.a(ProgIndIE$Field.i, pos, octet, 127, fields);
      DataField[] result = this.c(fields);
      return result;
    }
  }
}
