package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CPNumIE
//
//==============================================================================
public class CPNumIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CPNumIE(LapdFrame frame)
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
    // Reads octet 1 (identifier), octet 2 (length), octet 3 (type of number and numbering plan), an
    // optional octet 3a, then digit octets carrying digits in their low seven bits. end is taken as
    // the index of the last octet, inclusive.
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
    newField(CPNumIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CPNumIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CPNumIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    boolean octet3aPresent = Util.isZeroField
      (newField(CPNumIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList));
    // The plan is created but not listed yet. Its value decides which type-of-number field is
    // added, and appending it afterwards keeps the list in bit order: type in bits 7-5 before plan
    // in bits 4-1.
    DataField planField = newField(CPNumIE$Field.NUMBERING_PLAN, pos, octet, 15);

    // A private numbering plan has its own type of number.
    if (planField.getValue() == 9)
    {
      // Octet 3 = 0x89, for example, has extension bit 1, type bits 000 and plan 9, so it takes
      // this branch and no octet 3a follows.
      newField(CPNumIE$Field.PRIVATE_TYPE_OF_NUMBER, pos, octet, 112, fieldList);
      if (branchFlag)
      {
        newField(CPNumIE$Field.TYPE_OF_NUMBER, pos, octet, 112, fieldList);
      }
    }
    else
    {
      newField(CPNumIE$Field.TYPE_OF_NUMBER, pos, octet, 112, fieldList);
    }

    addField(planField, fieldList);

    // Octet 3a is read only when octet 3's extension bit is zero; with the bit set, the next octet
    // is octet 4.
    if (octet3aPresent)
    {
      pos++;
      octet = byteAt(pos);
      newField(CPNumIE$Field.OCTET3A_EXT, pos, octet, 128, 31, fieldList);
      newField(CPNumIE$Field.PRESENTATION_INDICATOR, pos, octet, 96, fieldList);
      newField(CPNumIE$Field.SPARE, pos, octet, 28, fieldList);
      newField(CPNumIE$Field.SCREENING_INDICATOR, pos, octet, 3, fieldList);
    }

    pos++;
    octet = byteAt(pos);
    newField(CPNumIE$Field.OCTET4_EXT, pos, octet, 128, 40, fieldList);
    // The first digit octet is always read. It is the only digit field put in fieldList directly;
    // later digit octets reach the output only through chainFromList(otherList).
    fieldList.add(newField(CPNumIE$Field.DIGITS, pos, octet, 127, otherList));

    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        newField(CPNumIE$Field.DIGITS, pos, octet, 127, otherList);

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
