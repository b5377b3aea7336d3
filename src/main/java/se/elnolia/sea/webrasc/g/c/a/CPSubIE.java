package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CPSubIE
//
//==============================================================================
public class CPSubIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CPSubIE(LapdFrame frame)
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
    // Octet 3 carries the subaddress type in bits 7-5, the odd/even indicator in bit 4 and spare
    // bits 3-1. Nothing here reads an optional octet after it, whatever its extension bit holds.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the subaddress information fields.
    ArrayList digitList = new ArrayList();

    // Extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CPSubIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CPSubIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CPSubIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CPSubIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList);
    newField(CPSubIE$Field.TYPE_OF_SUBADDRESS, pos, octet, 112, fieldList);
    newField(CPSubIE$Field.ODD_EVEN_INDICATOR, pos, octet, 8, fieldList);
    newField(CPSubIE$Field.SPARE, pos, octet, 7, fieldList);

    pos++;
    octet = byteAt(pos);
    // Subaddress information uses all eight bits of each octet, so no extension bit is split off
    // and only end ends it. The first information octet is always read and goes into fieldList.
    // Later octets, up to and including end, go to digitList for chainFromList.
    fieldList.add(newField(CPSubIE$Field.SUBADDRESS_INFO, pos, octet, 255, 40, digitList));

    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        newField(CPSubIE$Field.SUBADDRESS_INFO, pos, octet, 255, digitList);

        if (branchFlag) break;
        continue;
      }

      chainFromList(digitList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
