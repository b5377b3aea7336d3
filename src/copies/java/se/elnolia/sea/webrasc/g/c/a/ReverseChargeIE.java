/*
 * Reads three octets from this.g: bit 8 and bits 7 to 1 of the first and the whole second, then
 * only bits 3 to 1 of the third through mask 7. this.c of the list is returned.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ReverseChargeIE extends LapdIE {

  public ReverseChargeIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    // A non-null this.i is returned without reading any octet.
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(ReverseChargeIE$Field.a, pos, octet, 128, 10, fields);
      this.a(ReverseChargeIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(ReverseChargeIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      this.a(ReverseChargeIE$Field.d, pos, octet, 7, 30, fields);
      DataField[] result = this.c(fields);
      return result;
    }
  }
}
