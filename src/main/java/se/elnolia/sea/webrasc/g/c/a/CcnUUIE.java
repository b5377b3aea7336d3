package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CcnUUIE
//
//==============================================================================
public class CcnUUIE extends LapdUUIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CcnUUIE(LapdFrame frame)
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
    // Same layout as the calling party number: identifier, length, octet 3 with type and plan,
    // optional octet 3a, then digit octets up to end, inclusive.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the digit fields.
    ArrayList otherList = new ArrayList();

    // Extract the fields.
    Object tag = null;
    int numDigitOctets = 0;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CcnUUIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CcnUUIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CcnUUIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    boolean octet3aPresent = Util.isZeroField
      (newField(CcnUUIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList));
    // The plan field is held back from the list. Its value chooses the type-of-number field, and
    // appending it afterwards keeps type (bits 7-5) ahead of plan (bits 4-1).
    DataField planField = newField(CcnUUIE$Field.NUMBERING_PLAN, pos, octet, 15);

    // A private numbering plan has its own type of number.
    if (planField.getValue() == 9)
    {
      // Octet 3 = 0x89 has extension bit 1, type bits 000 and plan 9, so it lands here and octet 4
      // comes next.
      newField(CcnUUIE$Field.PRIVATE_TYPE_OF_NUMBER, pos, octet, 112, fieldList);
      if (branchFlag)
      {
        newField(CcnUUIE$Field.TYPE_OF_NUMBER, pos, octet, 112, fieldList);
      }
    }
    else
    {
      newField(CcnUUIE$Field.TYPE_OF_NUMBER, pos, octet, 112, fieldList);
    }

    addField(planField, fieldList);

    // Octet 3a is present only when octet 3's extension bit is zero.
    if (octet3aPresent)
    {
      pos++;
      octet = byteAt(pos);
      newField(CcnUUIE$Field.OCTET3A_EXT, pos, octet, 128, 31, fieldList);
      newField(CcnUUIE$Field.PRESENTATION_INDICATOR, pos, octet, 96, fieldList);
      newField(CcnUUIE$Field.SPARE, pos, octet, 28, fieldList);
      newField(CcnUUIE$Field.SCREENING_INDICATOR, pos, octet, 3, fieldList);
    }

    pos++;
    octet = byteAt(pos);
    newField(CcnUUIE$Field.OCTET4_EXT, pos, octet, 128, 40, fieldList);
    // The first digit octet is read unconditionally and is the only digit field placed straight
    // into fieldList. The rest reach the output only through chainFromList(otherList).
    fieldList.add(newField(CcnUUIE$Field.DIGITS, pos, octet, 127, otherList));

    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        newField(CcnUUIE$Field.DIGITS, pos, octet, 127, otherList);

        if (branchFlag) break;
        continue;
      }

      chainFromList(otherList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
