/*
 * Holds a string of up to digitCount digits packed two per byte through Converter, in (digitCount
 * + 1) / 2 bytes. encoding picks the flags and the conversion routine on both paths. padLeading
 * decides whether the spare half byte of an odd digit count is the high half of the first byte or
 * the low half of the last. validate checks the length and which non-digit characters each type
 * code allows.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.util.Converter;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Reader;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class NumberAttribute extends E2Attribute
{
  private byte digitCount;
  private boolean padLeading;
  private byte encoding;
  public static final boolean FLAG_TRUE = true;
  public static final boolean FLAG_FALSE = false;
  public static final byte MODE_0 = 0;
  public static final byte MODE_1 = 1;
  public static final byte MODE_2 = 2;
  
  private short flags;
  
  public NumberAttribute(String name,
                                    RecordId id,
                                    byte offset,
                                    byte digitCount,
                                    byte type,
                                    boolean padLeading,
                                    byte encoding,
                                    String label)
  {
    super(name, id, offset, type, label);
    
    this.digitCount = digitCount;
    this.padLeading = padLeading;
    this.encoding = encoding;
    
    switch (encoding) {
      case 0: 
        flags = 1025;
        break;
      case 1: 
        flags = 1026;
        break;
      case 2: 
        flags = 1027;
        break;
      default: 
        flags = 1024;
    }
  }
  
  @Override
  public ErrorInfo validate(AttVal val)
  {
    // An empty value passes both checks and gets null.
    if (val.value.length() > digitCount) {
      return new ErrorInfo("", 8004, new String[] { val.name });
    }
    
    for (int i = 0; i < val.value.length(); ++i)
    {
      char ch = val.value.charAt(i);
      // While flag is 0 this ladder runs only for non-digits: types 40 and 12 reject any, then '*'
      // and '#' pass and type 13 rejects the rest, then '-' passes and types 14 and 15 reject the
      // rest, and hex letters pass for all other types.
      if ((ch < '0') || (ch > '9') || (flag != 0))
      {
        if (type == 40) {
          return new ErrorInfo("", 8127, new String[] { val.name, val.value });
        }
        if (type == 12) {
          return new ErrorInfo("", 8077, new String[] { val.name, val.value });
        }
        if ((ch == '*') || ((ch == '#') && (flag == 0))) continue;
        if (type == 13) {
          return new ErrorInfo("", 8077, new String[] { val.name, val.value });
        }
        if ((ch == '-') && (flag == 0)) continue;
        if ((type == 15) || (type == 14)) {
          return new ErrorInfo("", 8077, new String[] { val.name, val.value });
        }
        if (((ch >= 'a') && (ch <= 'f')) || ((ch >= 'A') && (ch <= 'F') && (flag == 0))) continue;
        return new ErrorInfo("", 8077, new String[] { val.name, val.value });
      }
    }
    
    return null;
  }
  
  @Override
  protected void writeValue(String value, E2Record record)
    throws AttributeException
  {
    try
    {
      byte[] buf;
      buf = Converter.dirNum2bytes(value, digitCount, padLeading, encoding == 0);
      
      // The test is true for an even digitCount, which fills every half byte; for example,
      // digitCount 6 writes 3 whole bytes.
      if ((digitCount + 1 & 0x1) == 1) {
        record.writeBytes(offset, buf);
      } else {
        // odd digit count: keep the unused half byte untouched
        byte[] mask = new byte[digitCount + 1 >> 1];
        for (int i = 0; i < mask.length; ++i) {
          mask[i] = -1;
        }
        // With padLeading the spare half is the high half of the first byte, mask 0x0F; otherwise
        // it is the low half of the last byte, mask 0xF0. The matching half of buf is cleared too.
        if (padLeading) {
          mask[0] = 15;
          buf[0] &= 0xF;
        } else {
          mask[(mask.length - 1)] = -16;
          buf[(buf.length - 1)] = 
            (byte)(buf[(buf.length - 1)] & 0xF0);
        }
        record.writeMasked(offset, buf, mask);
      }
    } catch (Exception ex) {
      logError(ex, messages[1]);
      throw new AttributeException(2,"");
    }
  }
  
  @Override
  public AttVal emptyValue()
    throws AttributeException
  {
    return new AttVal(null, null, flags, digitCount, DisplayType.defaultValues);
  }
  
  @Override
  public AttVal readValue(E2Reader reader)
    throws AttributeException
  {
    byte[] buf = null;
    try
    {
      // Reads (digitCount + 1) / 2 bytes, for example 3 for 5 digits.
      buf = reader.readBytes(offset, (byte)(digitCount + 1 >> 1));
      
      // odd digit count: fill the unused half byte
      if ((digitCount + 1 & 0x1) != 1) {
        if (padLeading) {
          buf[0] |= 240;
        } else {
          buf[(buf.length - 1)] = 
            ((byte)(buf[(buf.length - 1)] | 0xF));
        }
      }
      // Encoding 0 uses the one-argument decoder, matching the true flag passed to dirNum2bytes on
      // write.
      if (encoding == 0) {
        return new AttVal(null, Converter.clarifyDirNum(buf), flags, digitCount, DisplayType.defaultValues);
      }
      
      return new AttVal(null, Converter.clarifyDirNum(buf, encoding), flags, digitCount, DisplayType.defaultValues);
    } catch (Exception ex) {
      // Failures are logged with messages[0] and end in AttributeException code 2 below, while
      // write failures use messages[1].
      logError(ex, messages[0]);
    }
    
    throw new AttributeException(2,"");
  }
  
  @Override
  public Attribute copy()
  {
    return new NumberAttribute(name, id, offset, digitCount, type, padLeading, encoding, label);
  }

  private static final String[] messages;

  // decodes the message strings
  static {
  	String[] strings = new String[2];
    char[] data = "".toCharArray();
    char c;
    int m = data.length;
    int n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "\u0015z\u001b\u0015\u0018".charAt(n % 5));
    };
    strings[0] = new String(data).intern();
    data = "".toCharArray();
    m = data.length;
    n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "\u0015z\u001b\u0015\u0018".charAt(n % 5));
    };
    strings[1] = new String(data).intern();
    messages = strings;
  }
}
