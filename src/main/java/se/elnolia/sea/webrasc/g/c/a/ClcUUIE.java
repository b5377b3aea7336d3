/*
 * Parses a one-octet element. The top bit is the extension flag, bits 7 to 5 (mask 112) the
 * identifier, and bits 4 to 1 (mask 15) the value. There is no length octet and end is not read,
 * so exactly one octet at start is parsed.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// ClcUUIE
//
//==============================================================================
public class ClcUUIE extends LapdUUIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public ClcUUIE(LapdFrame frame)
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

    // Extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(ClcUUIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    // Here the identifier has only three bits rather than the seven used in the other elements,
    // because the value shares its octet. Masks 128, 112 and 15 together cover all eight bits with
    // no overlap.
    newField(ClcUUIE$Field.IDENTIFIER, pos, octet, 112, fieldList);
    newField(ClcUUIE$Field.VALUE, pos, octet, 15, fieldList);

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
