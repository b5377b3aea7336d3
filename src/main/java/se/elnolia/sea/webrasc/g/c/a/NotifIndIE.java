package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

public class NotifIndIE extends LapdIE {

  public NotifIndIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    if(this.fields != null) {
      return this.fields;
    } else {
      ArrayList fields = new ArrayList();
      int pos = this.start;
      int octet = this.byteAt(pos);
      this.newField(NotifIndIE$Field.EXTENSION_1, pos, octet, 128, 10, fields);
      this.newField(NotifIndIE$Field.IDENTIFIER, pos, octet, 127, fields);
      pos++;
      octet = this.byteAt(pos);
      this.newField(NotifIndIE$Field.LENGTH, pos, octet, 255, 20, fields);

      // Each pass starts on the next octet after the second. When Util.isZeroField gives true for
      // the bit-8 field, reading moves on to the next octet. Otherwise, with LapdIE.fallThrough
      // false, the fields gathered so far are returned.
      while(true) {
        pos++;
        while(true) {
          int next = this.byteAt(pos);
          boolean hasNext = Util.isZeroField(this.newField(NotifIndIE$Field.EXTENSION_3, pos, next, 128, 30, fields));
          this.newField(NotifIndIE$Field.NOTIFICATION_DESCRIPTION, pos, next, 127, fields);
          if(hasNext) {
            break;
          }

          if(!LapdIE.fallThrough) {
            return this.setFields(fields);
          }
        }
      }
    }
  }
}
