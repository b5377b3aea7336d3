/*
 * Stores a choice among count slots as one marker byte per slot, '*' in the chosen slot and '-' in
 * the rest, and presents it as the slot index. validate limits input to indices 0 to count - 1 and
 * writeValue rewrites every slot. readValue returns the first slot holding '*', or an empty string
 * when none does.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.e2.E2Reader;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class MarkerAttribute extends E2Attribute
{
  private byte spacing;
  private byte count;
  
  public MarkerAttribute(String name,
                                      RecordId id,
                                      byte offset,
                                      byte spacing,
                                      byte count,
                                      String label)
  {
    super(name, id, offset, (byte)0, label);
    
    this.spacing = spacing;
    this.count = count;
  }

  @Override
  public ErrorInfo validate(AttVal val)
  {
    int selected;
    try {
      // Non-integer input gets 8003, and a number is then checked against slot indices 0 to count
      // - 1.
      selected = Integer.parseInt(val.value);
    } catch (Exception ex) {
      return new ErrorInfo("", 8003, new String[] { val.name });
    }
    
    return checkRange(selected, 0, count - 1, val.name);
  }
  
  @Override
  protected void writeValue(String value, E2Record record)
    throws AttributeException
  {
    try
    {
      // A Byte.parseByte failure is logged with messages[1] and becomes AttributeException code 2;
      // a number matching no slot writes '-' to every slot.
      byte selected = Byte.parseByte(value);
      
      // '*' marks the selected slot, '-' all others
      for (int i = 0; 
          (i < count) && (flag == 0); ++i)
      {
        if (selected == i) {
          // Slot i is at offset + spacing * i cast to a byte, so offset 10 and spacing 3 put the
          // slots at 10, 13 and 16.
          record.writeByte(
            (byte)(offset + spacing * i), 
            (byte)42);
          if (flag != 0) {
            record.writeByte(
              (byte)(offset + spacing * i),
              (byte)45);
          }
        } else {
          record.writeByte(
              (byte)(offset + spacing * i), 
              (byte)45);
        }
      }
    }
    catch (Exception ex)
    {
      logError(ex, messages[1]);
      throw new AttributeException(2,"");
    }
  }
  
  @Override
  public AttVal emptyValue()
    throws AttributeException
  {
    // Same flags and width 3 as the no-marker result of readValue, but with a null string.
    return new AttVal(null, null, (short)1024, (short)3, DisplayType.defaultValues);
  }
  
  @Override
  public AttVal readValue(E2Reader reader)
    throws AttributeException
  {
    try
    {
      // Only the first '*' counts, and its index is returned with flags 257 while the empty
      // results use 1024. Read failures are logged with messages[0].
      for (byte i = 0; 
          (i < count) && (flag == 0); ++i)
      {
        byte marker = reader.readByte(
            (byte)(offset + spacing * i));
        
        if (marker == 42) {
          return new AttVal(null, 
            "" + i, 
            (short)257, 
            (short)3, DisplayType.defaultValues);
        }
      }
    }
    catch (Exception ex)
    {
      logError(ex, messages[0]);
      throw new AttributeException(2,"");
    }
    
    return new AttVal(null, 
      "", 
      (short)1024, 
      (short)3, DisplayType.defaultValues);
  }
  
  @Override
  public Attribute copy()
  {
    return new MarkerAttribute(name, id, offset, spacing, count, label);
  }

  private static final String[] messages;

  // decodes the message strings
  static
  {
  	String[] strings = new String[2];
    char[] data = "".toCharArray();
    char c;
    int m = data.length;
    int n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "2'~nK".charAt(n % 5));
    };
    strings[0] = new String(data).intern();
    data = "".toCharArray();
    m = data.length;
    n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "2'~nK".charAt(n % 5));
    };
    strings[1] = new String(data).intern();
    messages = strings;
  }
}
