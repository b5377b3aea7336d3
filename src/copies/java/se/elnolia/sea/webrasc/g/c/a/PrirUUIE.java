/*
 * Reads three octets from this.g: bit 8 and bits 7 to 1 of the first, all of the second, then the
 * third split by 248 and 7. The list goes to this.c for the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class PrirUUIE extends LapdUUIE {

  public PrirUUIE(LapdFrame frame) {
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
      this.a(PrirUUIE$Field.a, pos, octet, 128, 10, fields);
      this.a(PrirUUIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(PrirUUIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      // 248 plus 7 is 255, so bits 8 to 4 and bits 3 to 1 cover the third octet exactly, with no
      // separate bit-8 field.
      this.a(PrirUUIE$Field.d, pos, octet, 248, 30, fields);
      this.a(PrirUUIE$Field.e, pos, octet, 7, fields);
      DataField[] result = this.c(fields);
      return result;
    }
  }
}
