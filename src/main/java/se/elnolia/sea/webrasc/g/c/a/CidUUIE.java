package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CidUUIE
//
//==============================================================================
public class CidUUIE extends LapdUUIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CidUUIE(LapdFrame frame)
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
    // There is no octet 3. Digit octets start right after the length octet and run to end. If the
    // length octet is already at end, no digit is read.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the digit fields.
    ArrayList keypadCharacterList = new ArrayList();

    // Begin to extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CidUUIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CidUUIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CidUUIE$Field.LENGTH, pos, octet, 255, 20, fieldList);

    // Each octet holds two digits, the low nibble first.
    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        // For octet 0x21 the low-nibble digit 1 is added before the high-nibble digit 2, and both
        // digits share tag 30.
        newField(CidUUIE$Field.DIGIT, pos, octet, 15, 30, keypadCharacterList);
        newField(CidUUIE$Field.DIGIT, pos, octet, 240, 30, keypadCharacterList);

        if (branchFlag)
          break;

        continue;
      }

      // All digits are merged into one field and appended after the length field.
      addField(chainFromList(keypadCharacterList), fieldList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
