/*
 * Reads only the octet at this.g, split by 128, 112 and 15 into bit 8, bits 7 to 5 and bits 4 to
 * 1, and returns this.c of the three fields. A non-null this.i is returned unread.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class ReservedIE extends LapdIE {

  public static final int n = 30100;


  public ReservedIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(ReservedIE$Field.a, pos, octet, 128, 10, fields);
      this.a(ReservedIE$Field.b, pos, octet, 112, fields);
      this.a(ReservedIE$Field.c, pos, octet, 15, fields);
      DataField[] result = this.c(fields);
      return result;
    }
  }
}
