package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// CauseIE
//
//==============================================================================
public class CauseIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public CauseIE(LapdFrame frame)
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
    // Reads octet 3 (coding standard, spare, location), an optional octet 3a (recommendation) and
    // octet 4 (cause value). Any octets left up to end are diagnostics.
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the "Diagnostic" fields.
    ArrayList diagnosticList = new ArrayList();

    // Extract the fields.
    Object tag = null;
    int numDiagnosticOctets = 0;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(CauseIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(CauseIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(CauseIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    boolean octet3aPresent = Util.isZeroField
      (newField(CauseIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList));
    // The coding standard is kept because at octet 4 it decides whether the cause value is listed
    // as a national one.
    int codingStandard =
      newField(CauseIE$Field.CODING_STANDARD, pos, octet, 96, fieldList).getValue();
    newField(CauseIE$Field.SPARE, pos, octet, 16, fieldList);
    newField(CauseIE$Field.LOCATION, pos, octet, 15, fieldList);

    // Octet 3a is read only when octet 3's extension bit is zero.
    if (octet3aPresent)
    {
      pos++;
      octet = byteAt(pos);
      newField(CauseIE$Field.OCTET3A_EXT, pos, octet, 128, 31, fieldList);
      newField(CauseIE$Field.RECOMMENDATION, pos, octet, 127, fieldList);
    }

    pos++;
    octet = byteAt(pos);
    newField(CauseIE$Field.OCTET4_EXT, pos, octet, 128, 40, fieldList);

    // Coding standard 2 selects the national cause values.
    if (codingStandard == 2)
    {
      // Octet 3 = 0xC2, for example, has bits 7-6 = 10, which is coding standard 2, and location 2
      // in bits 4-1.
      newField(CauseIE$Field.NATIONAL_CAUSE_VALUE, pos, octet, 127, fieldList);
      if (branchFlag)
      {
        newField(CauseIE$Field.CAUSE_VALUE, pos, octet, 127, fieldList);
      }
    }
    else
    {
      newField(CauseIE$Field.CAUSE_VALUE, pos, octet, 127, fieldList);
    }

    // Diagnostics are optional. When octet 4 is the last octet (pos equals end), no diagnostic
    // field is added at all.
    if (pos < this.end)
    {
      pos++;
      octet = byteAt(pos);
      fieldList.add(newField(CauseIE$Field.DIAGNOSTIC, pos, octet, 255, 50, diagnosticList));

      while (true)
      {
        if (pos < this.end)
        {
          pos++;
          octet = byteAt(pos);
          newField(CauseIE$Field.DIAGNOSTIC, pos, octet, 255, diagnosticList);

          if (branchFlag) break;
          continue;
        }

        chainFromList(diagnosticList);
        break;
      }
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
