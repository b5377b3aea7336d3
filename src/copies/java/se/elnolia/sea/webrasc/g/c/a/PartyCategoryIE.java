/*
 * Reads three octets from this.g, passing each bit group to this.a with fields: bit 8 and bits 7
 * to 1 of the first octet, all of the second, then bits 8, 7 to 4 and 3 to 1 of the third. this.c
 * of that list is the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class PartyCategoryIE extends LapdIE {

  public PartyCategoryIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    // A non-null this.i is returned at once, and no octet is read.
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(PartyCategoryIE$Field.a, pos, octet, 128, 10, fields);
      this.a(PartyCategoryIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(PartyCategoryIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      this.a(PartyCategoryIE$Field.d, pos, octet, 128, 30, fields);
      this.a(PartyCategoryIE$Field.e, pos, octet, 120, fields);
      this.a(PartyCategoryIE$Field.f, pos, octet, 7, fields);
      DataField[] result = this.c(fields);
      return result;
    }
  }
}
