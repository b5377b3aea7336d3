package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CallIdIE
//
//==============================================================================
public class CallIdIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CallIdIE(LapdFrame frame)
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
    // The call identity starts right after the length octet and uses all eight bits of every octet.
    // No extension bit marks its end; only end does.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the "Call ID value" fields.
    ArrayList idList = new ArrayList();

    // Extract the fields.
    Object tag = null;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CallIdIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CallIdIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CallIdIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    // The first identity octet is always read and listed in fieldList, even if the length octet
    // says the identity is empty. The loop adds each later octet, up to and including end, to
    // idList for chainFromList.
    fieldList.add(newField(CallIdIE$Field.CALL_IDENTITY, pos, octet, 255, 30, idList));

    while (true)
    {
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        newField(CallIdIE$Field.CALL_IDENTITY, pos, octet, 255, idList);

        if (branchFlag) break;
        continue;
      }

      chainFromList(idList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
