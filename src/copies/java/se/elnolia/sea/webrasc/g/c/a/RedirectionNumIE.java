/*
 * Reads two header octets from this.g and a third octet with bits 4 to 1 choosing the id for bits
 * 7 to 5. After an optional fourth octet come digit octets up to this.h. Only the first digit
 * enters fields directly; all digits go to this.b before this.c gives the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class RedirectionNumIE extends LapdIE {

  public RedirectionNumIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    boolean flag = LapdIE.m;
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      ArrayList digits = new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      this.a(RedirectionNumIE$Field.a, pos, octet, 128, 10, fields);
      this.a(RedirectionNumIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(RedirectionNumIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      // When Util.a gives true for this bit-8 field, one extra octet split by 128, 96 and 31 is
      // read before the digits.
      boolean extended = Util.a(this.a(RedirectionNumIE$Field.d, pos, octet, 128, 30, fields));
      // This is read first because a value of 9 gives bits 7 to 5 id f rather than e, or both ids
      // if LapdIE.m is true. It is added after them, so the list order stays bit 8, bits 7 to 5,
      // bits 4 to 1.
      DataField planField = this.a(RedirectionNumIE$Field.g, pos, octet, 15);
      if(planField.i() == 9) {
        this.a(RedirectionNumIE$Field.f, pos, octet, 112, fields);
        if(flag) {
          this.a(RedirectionNumIE$Field.e, pos, octet, 112, fields);
        }
      } else {
        this.a(RedirectionNumIE$Field.e, pos, octet, 112, fields);
      }

      this.a(planField, fields);
      if(extended) {
        pos++;
        octet = this.b(pos);
        this.a(RedirectionNumIE$Field.h, pos, octet, 128, 31, fields);
        this.a(RedirectionNumIE$Field.i, pos, octet, 96, fields);
        this.a(RedirectionNumIE$Field.j, pos, octet, 31, fields);
      }

      pos++;
      octet = this.b(pos);
      this.a(RedirectionNumIE$Field.k, pos, octet, 128, 40, fields);
      fields.add(this.a(RedirectionNumIE$Field.l, pos, octet, 127, digits));
      boolean checkEnd = !flag;

      // remaining octets up to the end of the element are read into the digit list
      while(true) {
        // With LapdIE.m false, pos 4 and this.h 5 add only octet 5 to digits.
        if(checkEnd) {
          if(pos < this.h) {
            checkEnd = false;
            continue;
          }

          this.b(digits);
          if(!flag) {
            return this.c(fields);
          }
        } else {
          pos++;
        }

        int next = this.b(pos);
        this.a(RedirectionNumIE$Field.l, pos, next, 127, digits);
        checkEnd = true;
      }
    }
  }
}
