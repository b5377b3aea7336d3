/*
 * Splits a call state element into bit fields: octet 1 gives the extension bit and identifier,
 * octet 2 the length, and octet 3 the coding standard and call state. Exactly three octets are
 * read from start. Neither end nor the length value is consulted, so any octets after octet 3 are
 * left unparsed.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CallStateIE
//
//==============================================================================
public class CallStateIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CallStateIE(LapdFrame frame)
  {
    super(frame);
  }

  //============================================================================
  // Methods
  //============================================================================

  //----------------------------------------------------------------------------
  // getFields
  //----------------------------------------------------------------------------
  public DataField[] getFields()
  {
    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    ArrayList otherList = new ArrayList();

    // Extract the fields.
    Object tag = null;
    int numOtherOctets = 0;
    int pos = this.start;
    // Each newField call applies a mask to the same octet, so one octet can yield several fields.
    // Mask 128 picks bit 8 and mask 127 the other seven bits.
    int octet = byteAt(pos);
    newField(CallStateIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CallStateIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CallStateIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    // Mask 192 takes bits 8 and 7 for the coding standard, and mask 63 leaves bits 6 to 1 for the
    // call state. Together the two masks cover the whole octet, so there is no extension bit here.
    newField(CallStateIE$Field.CODING_STANDARD, pos, octet, 192, 30, fieldList);
    newField(CallStateIE$Field.CALL_STATE, pos, octet, 63, fieldList);

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
