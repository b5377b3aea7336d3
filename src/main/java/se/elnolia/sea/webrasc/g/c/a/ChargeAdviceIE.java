/*
 * Parses a charge advice element. Octet 3 holds an extension bit, two bit groups and a charging
 * type. When its extension bit is zero, the charging type picks the extra octets: type 5 reads
 * octet 3c, and any other type reads octet 3a and, if 3a is extended, octet 3b. All octets after
 * these, through end, are charge octets. The first charge octet is listed directly, and the charge
 * octets are chained at the end.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// ChargeAdviceIE
//
//==============================================================================
public class ChargeAdviceIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public ChargeAdviceIE(LapdFrame frame)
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
    boolean branchFlag = LapdIE.branchFlag;

    // Check if we've already parsed.
    if (this.fields != null) return this.fields;

    // Create a list of the fields.
    ArrayList fieldList = new ArrayList();

    // Create a list of the "Charge" fields.
    ArrayList chargeList = new ArrayList();

    // Begin to extract the fields.
    Object tag = null;
    int numChargeOctets = 0;
    int pos = this.start;
    int octet = byteAt(pos);
    newField(ChargeAdviceIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(ChargeAdviceIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(ChargeAdviceIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    // octet3aPresent is true when the extension bit of octet 3 is zero. Masks 96, 24 and 7 then
    // split bits 7 to 1 into groups of two, two and three bits, the last being the charging type.
    boolean octet3aPresent = Util.isZeroField
      (newField(ChargeAdviceIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList));
    newField(ChargeAdviceIE$Field.OCTET3_BITS_7_6, pos, octet, 96, fieldList);
    newField(ChargeAdviceIE$Field.OCTET3_BITS_5_4, pos, octet, 24, fieldList);
    int chargingTypeValue =
      newField(ChargeAdviceIE$Field.CHARGING_TYPE, pos, octet, 7, fieldList).getValue();

    // Charging type 5 is followed by octet 3c, the others by octets 3a and 3b.
    extension:
    if (octet3aPresent)
    {
      // Reached only when octet 3 is extended. Otherwise none of octets 3a, 3b or 3c is read, and
      // the next octet is the first charge octet.
      if (chargingTypeValue != 5)
      {
        pos++;
        octet = byteAt(pos);
        boolean octet3bPresent = Util.isZeroField
          (newField(ChargeAdviceIE$Field.OCTET3A_EXT, pos, octet, 128, 31, fieldList));
        newField(ChargeAdviceIE$Field.OCTET3A_VALUE, pos, octet, 127, fieldList);

        // Octet 3b is read only when octet 3a's extension bit is zero. Breaking out of the
        // labelled block skips straight to the charge octets.
        if (!octet3bPresent)
        {
          break extension;
        }

        pos++;
        octet = byteAt(pos);
        // Octet 3b's extension bit is listed but not tested, so no further header octet follows
        // 3b.
        newField(ChargeAdviceIE$Field.OCTET3B_EXT, pos, octet, 128, 32, fieldList);
        newField(ChargeAdviceIE$Field.OCTET3B_VALUE, pos, octet, 127, fieldList);

        if (!branchFlag)
        {
          break extension;
        }
      }

      pos++;
      octet = byteAt(pos);
      // For charging type 5 this is the only octet after octet 3. Masks 112, 12 and 3 split bits 7
      // to 1 into groups of three, two and two bits.
      newField(ChargeAdviceIE$Field.OCTET3C_EXT, pos, octet, 128, 33, fieldList);
      newField(ChargeAdviceIE$Field.OCTET3C_BITS_7_5, pos, octet, 112, fieldList);
      newField(ChargeAdviceIE$Field.OCTET3C_BITS_4_3, pos, octet, 12, fieldList);
      newField(ChargeAdviceIE$Field.OCTET3C_BITS_2_1, pos, octet, 3, fieldList);
    }

    pos++;
    octet = byteAt(pos);
    // The first charge octet is always read and uses all eight bits. Later charge octets, up to and
    // including end, go to chargeList for chainFromList.
    fieldList.add(newField(ChargeAdviceIE$Field.CHARGE, pos, octet, 255, 40, chargeList));

    while (true)
    {
      // For example, with start 10, end 15 and no extension octets, octet 3 is at 12 and the first
      // charge octet at 13. The loop then reads 14 and 15 and stops once pos equals end.
      if (pos < this.end)
      {
        pos++;
        octet = byteAt(pos);
        newField(ChargeAdviceIE$Field.CHARGE, pos, octet, 255, chargeList);

        if (branchFlag)
          break;

        continue;
      }

      // chargeList now holds a field for every charge octet read, the first included. If end is
      // the first charge octet, it holds only that one.
      chainFromList(chargeList);
      break;
    }

    // Return the data fields.
    return toFieldArray(fieldList);
  }
}
