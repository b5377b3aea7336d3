package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class NetFacIE extends LapdIE {

  public NetFacIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] a() {
    boolean flag = LapdIE.m;
    if(this.i != null) {
      return this.i;
    } else {
      ArrayList fields = new ArrayList();
      ArrayList subFields = new ArrayList();
      int pos = this.g;
      int octet = this.b(pos);
      // In the first octet, mask 128 takes bit 8 and mask 127 the low seven bits.
      this.a(NetFacIE$Field.a, pos, octet, 128, 10, fields);
      this.a(NetFacIE$Field.b, pos, octet, 127, fields);
      pos++;
      octet = this.b(pos);
      this.a(NetFacIE$Field.c, pos, octet, 255, 20, fields);
      pos++;
      octet = this.b(pos);
      DataField lengthField = this.a(NetFacIE$Field.d, pos, octet, 255, 30, fields);
      // When lengthField.j() is false the length counts as 0, so both optional blocks below are
      // skipped.
      int length = lengthField.j() ? lengthField.i() : 0;

      if(length > 0) {
        pos++;
        octet = this.b(pos);
        this.a(NetFacIE$Field.e, pos, octet, 128, 31, fields);
        this.a(NetFacIE$Field.f, pos, octet, 112, fields);
        this.a(NetFacIE$Field.g, pos, octet, 15, fields);
      }

      if(length > 1) {
        pos++;
        octet = this.b(pos);
        this.a(NetFacIE$Field.h, pos, octet, 128, 32, fields);
        fields.add(this.a(NetFacIE$Field.i, pos, octet, 127, subFields));
        boolean checkEnd = !flag;

        while(true) {
          // With LapdIE.m false, each pass reads one more octet until pos reaches this.g + 2 +
          // length. For g = 0 and length 4, octets 3 and 4 are read above and the loop adds 5 and
          // 6.
          if(checkEnd) {
            if(pos >= this.g + 2 + length) {
              this.b(subFields);
              if(!flag) {
                break;
              }

              checkEnd = true;
            } else {
              checkEnd = false;
            }
          } else {
            pos++;
            int next = this.b(pos);
            this.a(NetFacIE$Field.g, pos, next, 128, subFields);
            checkEnd = true;
          }
        }
      }

      // This octet lies past every octet counted by length, for length 0 and for any larger
      // length.
      pos++;
      octet = this.b(pos);
      this.a(NetFacIE$Field.j, pos, octet, 255, fields);
      return this.c(fields);
    }
  }
}
