/*
 * Reads two header octets from this.g, then a third octet whose bits 4 to 1 decide the id for bits
 * 7 to 5. Up to two optional octets follow, then digit octets up to this.h. Only the first digit's
 * field goes into fields; every digit goes into digits, which is handed to this.b before this.c
 * builds the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class RedirectingNumIE extends LapdIE {

  public RedirectingNumIE(LapdFrame frame) {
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
      this.a(RedirectingNumIE$Field.a, pos, octet, 128, 10, fields);
      this.a(RedirectingNumIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(RedirectingNumIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      // When Util.a gives true for this bit-8 field, one more octet is read, and its own bit-8
      // field can open a second.
      boolean extended = Util.a(this.a(RedirectingNumIE$Field.d, pos, octet, 128, 30, fields));
      // This is built before the bits 7 to 5 field because a value of 9 here gives those bits id f
      // instead of e, or both f and e when LapdIE.m is true. It joins fields only afterwards, so
      // bits 7 to 5 come first in the list.
      DataField planField = this.a(RedirectingNumIE$Field.g, pos, octet, 15);
      if(planField.i() == 9) {
        this.a(RedirectingNumIE$Field.f, pos, octet, 112, fields);
        if(flag) {
          this.a(RedirectingNumIE$Field.e, pos, octet, 112, fields);
        }
      } else {
        this.a(RedirectingNumIE$Field.e, pos, octet, 112, fields);
      }

      this.a(planField, fields);
      if(extended) {
        pos++;
        octet = this.b(pos);
        boolean extendedAgain = Util.a(this.a(RedirectingNumIE$Field.h, pos, octet, 128, 31, fields));
        this.a(RedirectingNumIE$Field.i, pos, octet, 96, fields);
        this.a(RedirectingNumIE$Field.j, pos, octet, 31, fields);
        if(extendedAgain) {
          pos++;
          octet = this.b(pos);
          this.a(RedirectingNumIE$Field.k, pos, octet, 128, 32, fields);
          this.a(RedirectingNumIE$Field.l, pos, octet, 112, fields);
          this.a(RedirectingNumIE$Field.m, pos, octet, 15, fields);
        }
      }

      pos++;
      octet = this.b(pos);
      this.a(RedirectingNumIE$Field.n, pos, octet, 128, 40, fields);
      fields.add(this.a(RedirectingNumIE$Field.o, pos, octet, 127, digits));
      boolean checkEnd = !flag;

      // remaining octets up to the end of the element are read into the digit list
      while(true) {
        // With LapdIE.m false, pos 5 and this.h 7 read octets 6 and 7 into digits. Once pos
        // reaches this.h, digits goes to this.b and this.c(fields) is returned.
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
        this.a(RedirectingNumIE$Field.o, pos, next, 127, digits);
        checkEnd = true;
      }
    }
  }
}
