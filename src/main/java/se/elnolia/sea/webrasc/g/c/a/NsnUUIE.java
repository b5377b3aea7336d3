/*
 * NsnUUIE.getFields returns this.fields as is when it is already set. Otherwise it reads the
 * single octet at this.start, masks it into three fields and passes the list to setFields, whose
 * result is returned.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class NsnUUIE extends LapdUUIE {

  public NsnUUIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    // No length octet is read, so the result always holds exactly three fields from one octet.
    if(this.fields != null) {
      return this.fields;
    } else {
      ArrayList fields = new ArrayList();
      int pos = this.start;
      int octet = this.byteAt(pos);
      this.newField(NsnUUIE$Field.OCTET1_BIT8, pos, octet, 128, 10, fields);
      this.newField(NsnUUIE$Field.OCTET1_BITS7_5, pos, octet, 112, fields);
      // For example, octet 0xB5 gives 0x80, 0x30 and 0x05 under masks 128, 112 and 15.
      this.newField(NsnUUIE$Field.OCTET1_BITS4_1, pos, octet, 15, fields);
      return this.setFields(fields);
    }
  }
}
