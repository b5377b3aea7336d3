/*
 * Reads the two header octets at this.g, then splits each later octet up to this.h into its 240
 * and 15 halves under one id. These go into values, and this.b of values is added to fields before
 * this.c builds the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class RopUUIE extends LapdUUIE {

  public RopUUIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    boolean flag = LapdIE.m;
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      ArrayList values = new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(RopUUIE$Field.a, pos, octet, 128, 10, fields);
      this.a(RopUUIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(RopUUIE$Field.c, pos, octet, 255, 20, fields);
      boolean checkEnd = !flag;

      // each remaining octet holds two 4-bit values
      while(true) {
        // With LapdIE.m false, this.g 0 and this.h 3 read octets 2 and 3, giving four values. If
        // this.h is at most this.g plus 1, values stays empty.
        if(checkEnd) {
          if(pos < this.h) {
            checkEnd = false;
            continue;
          }

          this.a(this.b(values), fields);
          if(!flag) {
            return this.c(fields);
          }
        } else {
          pos++;
        }

        int next = this.b(pos);
        this.a(RopUUIE$Field.d, pos, next, 240, 40, values);
        this.a(RopUUIE$Field.d, pos, next, 15, 40, values);
        checkEnd = true;
      }
    }
  }
}
