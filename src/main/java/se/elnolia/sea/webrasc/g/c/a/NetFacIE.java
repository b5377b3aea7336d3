/*
 * Parses an element from this.start: identifier and length octets, a network id length octet, an
 * optional type/plan octet, network id octets whose count that length sets, then one facility
 * specification octet. Each newField call gets its target list. Later network id octets go only to
 * subFields, which chainFromList receives. A non-null this.fields is returned without reading;
 * otherwise setFields(fields) gives the result.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class NetFacIE extends LapdIE {

  public NetFacIE(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    boolean flag = LapdIE.fallThrough;
    if(this.fields != null) {
      return this.fields;
    } else {
      ArrayList fields = new ArrayList();
      ArrayList subFields = new ArrayList();
      int pos = this.start;
      int octet = this.byteAt(pos);
      this.newField(NetFacIE$Field.EXTENSION_1, pos, octet, 128, 10, fields);
      this.newField(NetFacIE$Field.IDENTIFIER, pos, octet, 127, fields);
      pos++;
      octet = this.byteAt(pos);
      this.newField(NetFacIE$Field.LENGTH, pos, octet, 255, 20, fields);
      pos++;
      octet = this.byteAt(pos);
      DataField lengthField = this.newField(NetFacIE$Field.NETWORK_ID_LENGTH, pos, octet, 255, 30, fields);
      // When lengthField.isValid() is false the length counts as 0, so both optional blocks below
      // are skipped.
      int length = lengthField.isValid() ? lengthField.getValue() : 0;

      if(length > 0) {
        pos++;
        octet = this.byteAt(pos);
        this.newField(NetFacIE$Field.EXTENSION_3_1, pos, octet, 128, 31, fields);
        this.newField(NetFacIE$Field.NETWORK_ID_TYPE, pos, octet, 112, fields);
        this.newField(NetFacIE$Field.NETWORK_ID_PLAN, pos, octet, 15, fields);
      }

      // The length also counts the type/plan octet, so network id octets appear only from length 2
      // and run up to octet start+2+length.
      if(length > 1) {
        pos++;
        octet = this.byteAt(pos);
        this.newField(NetFacIE$Field.EXTENSION_3_2, pos, octet, 128, 32, fields);
        fields.add(this.newField(NetFacIE$Field.NETWORK_ID, pos, octet, 127, subFields));
        boolean checkEnd = !flag;

        while(true) {
          // With LapdIE.fallThrough false, each pass reads one more octet until pos reaches
          // this.start + 2 + length. For start 0, length 4, octets 3 and 4 are read above and the
          // loop adds 5 and 6.
          if(checkEnd) {
            if(pos >= this.start + 2 + length) {
              this.chainFromList(subFields);
              if(!flag) {
                break;
              }

              checkEnd = true;
            } else {
              checkEnd = false;
            }
          } else {
            pos++;
            int next = this.byteAt(pos);
            this.newField(NetFacIE$Field.NETWORK_ID, pos, next, 127, subFields);
            checkEnd = true;
          }
        }
      }

      // pos now sits on the last octet the length counts, or on start+2 when the length is 0. With
      // start 0 and length 1, the facility specification is read from octet 4.
      pos++;
      octet = this.byteAt(pos);
      this.newField(NetFacIE$Field.FACILITY_SPECIFICATION, pos, octet, 255, fields);
      return this.setFields(fields);
    }
  }
}
