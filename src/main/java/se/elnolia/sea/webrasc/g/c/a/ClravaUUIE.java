/*
 * Parses a three-octet element. Octet 1 gives the extension bit and identifier, and octet 2 the
 * length. Octet 3 is split into a six-bit group and a two-bit group. Nothing past octet 3 is read,
 * whatever the length octet or end say.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// ClravaUUIE
//
//==============================================================================
public class ClravaUUIE extends LapdUUIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public ClravaUUIE(LapdFrame frame)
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

    ArrayList codeSequenceList = new ArrayList();

    // Begin to extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(ClravaUUIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(ClravaUUIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(ClravaUUIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    // No extension bit is split off octet 3. Mask 252 covers bits 8 to 3 and mask 3 covers bits 2
    // and 1, so the two fields use all eight bits. For example, octet 10110110 splits into 101101
    // and 10.
    newField(ClravaUUIE$Field.OCTET3_BITS_8_3, pos, octet, 252, 30, fieldList);
    newField(ClravaUUIE$Field.OCTET3_BITS_2_1, pos, octet, 3, 30, fieldList);

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
