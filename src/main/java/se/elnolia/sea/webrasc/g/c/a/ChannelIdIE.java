/*
 * Parses a channel identification element. Octet 3 has two flags. The interface-identifier-present
 * flag decides whether identifier octets follow. The interface type decides whether octet 3.2 and
 * the channel number octets follow. Both the identifier and the channel number run over several
 * octets, each with an extension bit and seven value bits. Parsing also sets the frame's
 * basic-interface flag, so it changes state outside this element's own fields. pos only moves
 * forward, one octet per read, and the phases run in a fixed order: octet 3, identifier octets,
 * octet 3.2, channel numbers.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.a.Util;
import se.elnolia.sea.webrasc.g.c.DataField;

//==============================================================================
//
// ChannelIdIE
//
//==============================================================================
public class ChannelIdIE extends LapdIE
{
  //============================================================================
  // Construction
  //============================================================================

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public ChannelIdIE(LapdFrame frame)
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

    ArrayList idList = new ArrayList();

    // Store the state.
    Object tag = null;
    int octetCount = 0;
    int maxOctets = 6;
    boolean moreIdOctets = false;
    int interfaceType = 0;
    // Both values stay 0 unless their field is valid. An invalid octet 3 is therefore parsed as if
    // no identifier follows and the interface type were 0.
    int interfaceIdPresent = 0;

    // Extract the fields.
    int pos = this.start;
    int octet = byteAt(pos);
    newField(ChannelIdIE$Field.OCTET1_EXT, pos, octet, 128, 10, fieldList);
    newField(ChannelIdIE$Field.IDENTIFIER, pos, octet, 127, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(ChannelIdIE$Field.LENGTH, pos, octet, 255, 20, fieldList);
    pos++;
    octet = byteAt(pos);
    newField(ChannelIdIE$Field.OCTET3_EXT, pos, octet, 128, 30, fieldList);
    // Mask 64 is bit 7 and mask 32 is bit 6. Each value is compared with 1 below to choose which
    // later octets are read.
    DataField idPresentField =
      newField(ChannelIdIE$Field.INTERFACE_ID_PRESENT, pos, octet, 64, fieldList);
    if (idPresentField.isValid())
    {
      interfaceIdPresent = idPresentField.getValue();
    }
    DataField typeField =
      newField(ChannelIdIE$Field.INTERFACE_TYPE, pos, octet, 32, fieldList);
    if (typeField.isValid())
    {
      interfaceType = typeField.getValue();
    }
    newField(ChannelIdIE$Field.SPARE, pos, octet, 16, fieldList);
    newField(ChannelIdIE$Field.PREFERRED_EXCLUSIVE, pos, octet, 8, fieldList);
    newField(ChannelIdIE$Field.D_CHANNEL_INDICATOR, pos, octet, 4, fieldList);
    newField(ChannelIdIE$Field.INFO_CHANNEL_SELECTION, pos, octet, 3, fieldList);

    // Tell the frame whether the interface is a basic one.
    if (interfaceType == 1)
    {
      // Type 1 marks the frame as not basic. Any other type, including the default 0 left by an
      // invalid field, marks it basic.
      frame.setBasicInterface(false);
      if (branchFlag)
      {
        frame.setBasicInterface(true);
      }
    }
    else
    {
      frame.setBasicInterface(true);
    }

    int idOctetsDone;
    // With the identifier present, the loop below starts by reading a new octet. Otherwise it
    // leaves at its first check without moving pos.
    if (interfaceIdPresent == 1)
    {
      idOctetsDone = 0;
    }
    else
    {
      idOctetsDone = 1;
    }

    // Read the interface identifier octets until one has its extension bit set.
    while (true)
    {
      int fieldType;
      int fieldPos;

      if (idOctetsDone != 0)
      {
        if (!branchFlag)
        {
          break;
        }
        fieldType = interfaceType;
        fieldPos = 1;
      }
      else
      {
        pos++;
        octet = byteAt(pos);
        // A zero extension bit means another identifier octet follows; a set bit ends the
        // identifier. Neither loop here checks end, so only an extension bit stops them.
        moreIdOctets = Util.isZeroField
          (newField(ChannelIdIE$Field.INTERFACE_ID_EXT, pos, octet, 128, 31, fieldList));
        fieldType = ChannelIdIE$Field.INTERFACE_ID;
        fieldPos = pos;
      }

      // The identifier value is the low seven bits of the octet just read. moreIdOctets decides
      // whether another octet is read. For example, octets whose extension bits are 0, 0, 1 give
      // three INTERFACE_ID fields.
      newField(fieldType, fieldPos, octet, 127, fieldList);

      if (!moreIdOctets)
      {
        idOctetsDone = 1;
        continue;
      }
      idOctetsDone = 0;
    }

    int channelOctetsDone;
    // Octet 3.2 and the channel numbers are read only for interface type 1. For any other type,
    // the loop below returns at its first check, so the element ends after octet 3 and any
    // identifier octets.
    if (interfaceType == 1)
    {
      pos++;
      octet = byteAt(pos);
      newField(ChannelIdIE$Field.OCTET3_2_EXT, pos, octet, 128, 32, fieldList);
      newField(ChannelIdIE$Field.CODING_STANDARD, pos, octet, 96, fieldList);
      newField(ChannelIdIE$Field.NUMBER_MAP, pos, octet, 16, fieldList);
      newField(ChannelIdIE$Field.CHANNEL_TYPE, pos, octet, 15, fieldList);
      channelOctetsDone = 0;
    }
    else
    {
      channelOctetsDone = 1;
    }

    // Read the channel number octets until one has its extension bit set.
    while (true)
    {
      if (channelOctetsDone != 0)
      {
        if (!branchFlag)
        {
          // Return the data fields.
          return toFieldArray(fieldList);
        }
      }
      else
      {
        pos++;
      }

      // Each channel octet gives an extension bit and a seven-bit channel number. After an octet
      // with the bit set, the next pass returns the fields.
      octet = byteAt(pos);
      boolean moreChannelOctets = Util.isZeroField
        (newField(ChannelIdIE$Field.OCTET3_3_EXT, pos, octet, 128, 33, fieldList));
      newField(ChannelIdIE$Field.CHANNEL_NUMBER, pos, octet, 127, fieldList);

      if (!moreChannelOctets)
      {
        channelOctetsDone = 1;
        continue;
      }
      channelOctetsDone = 0;
    }
  }
}
