package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CcnamUUIE
//
//==============================================================================
public class CcnamUUIE extends LapdUUIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CcnamUUIE(LapdFrame frame)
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
    // Octets 4 and 5 hold the lengths of the two name parts in their low seven bits. The name
    // octets follow them and run to end.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the name fields.
    ArrayList nameList = new ArrayList();

    // Begin to extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CcnamUUIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CcnamUUIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CcnamUUIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CcnamUUIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList);
    newField(CcnamUUIE$Field.TYPE_OF_NUMBER, pos, octet, 112, fieldList);
    newField(CcnamUUIE$Field.NUMBERING_PLAN, pos, octet, 15, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CcnamUUIE$Field.OCTET4_EXT, pos, octet, 128, 40, fieldList);
    // Only the first-part length bounds the split. The second-part length is listed but not used,
    // so the second part takes every octet left up to end.
    int numCcnNameOctets =
      newField(CcnamUUIE$Field.FIRST_PART_LENGTH, pos, octet, 127, fieldList).getValue();
    pos++;
    octet = byteAt(pos);
    newField(CcnamUUIE$Field.OCTET5_EXT, pos, octet, 128, 50, fieldList);
    newField(CcnamUUIE$Field.SECOND_PART_LENGTH, pos, octet, 127, fieldList).getValue();
    // j stays 1 until the first part has been closed; i counts name octets from 1.
    int j = 1;
    int i = 1;

    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);

        if (branchFlag)
          break;

        // The first octets, as many as the count says, form the first part.
        if (i <= numCcnNameOctets)
        {
          // With a first-part length of 3 and five name octets, octets 1-3 go to FIRST_PART and
          // octets 4-5 to SECOND_PART.
          newField(CcnamUUIE$Field.FIRST_PART, pos, octet, 255, 60, nameList);
        }
        else
        {
          // On the first octet past the first part, the collected first part is merged and listed,
          // and a fresh list starts the second part. Clearing j makes this happen only once.
          if (1 == j)
          {
            addField(chainFromList(nameList), fieldList);
            nameList = new ArrayList();
            j = 0;
          }

          newField(CcnamUUIE$Field.SECOND_PART, pos, octet, 255, 60, nameList);
        }

        i++;
        continue;
      }

      // Merges whichever part is open at end. If no octet went past the first-part count, that is
      // the first part.
      addField(chainFromList(nameList), fieldList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
