/*
 * Maps a fixed-width big-endian integer field of a record to a decimal string and back. The
 * constructor derives display flags, a digit width and, for type 102, an all-ones sentinel.
 * readValue decodes through formatValue and writeValue encodes through parseValue. The two agree
 * on which stored numbers read as an empty string for types 102, 100 and 103, so writing that
 * empty string back restores the same bytes.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib.attrib;

import se.elnolia.sea.webrasc.bpproxy.e2.E2Reader;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Record;
import se.elnolia.sea.webrasc.bpproxy.e2.RecordId;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class IntAttribute extends E2Attribute
{
  private int minValue;
  private int maxValue;
  private byte byteSize;
  
  private short flags; 
  private short width; 
  private int []displayValues;
  
  private int defaultValue;
  
  public IntAttribute(String name,
                                   RecordId id,
                                   byte offset,
                                   byte byteSize,
                                   byte type,
                                   int minValue,
                                   int maxValue,
                                   String label)
  {
    super(name, id, offset, type, label);

    this.minValue = Integer.MIN_VALUE;
    this.maxValue = Integer.MAX_VALUE;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.byteSize = byteSize;
    
    int maxVal = Math.max(Math.abs(minValue), Math.abs(maxValue));
    
    switch (this.type) {
      case 0: 
        // Type 0 sizes the width from the largest unsigned value of byteSize bytes, capped at
        // Integer.MAX_VALUE, then falls through into the width loop: 2 bytes give 65535 and width
        // 5, 4 bytes give 2147483647 and width 10.
        maxVal = (int) Math.min(Integer.MAX_VALUE, (1L << (8 * byteSize)) - 1);
      case 100 : 
      case 1: 
      case 106: 
      case 105: 
      case 103: 
      case 102: 
      {
        flags = 257;
        // width is the number of decimal digits of maxVal
        width = 1;
        while (maxVal >= 10) {
          maxVal /= 10;
          ++width;
        }
        break;
      }
      default : 
      {
        flags = 768;
        width = 16;
      }
    }
    
    switch (this.type) {
    	case 102 :
    	{
	      defaultValue = 0;
	      // Sets every bit of the field: byteSize 2 gives 65535, byteSize 4 gives -1.
	      for (int i = 0; i < byteSize; ++i)
	      {
	        defaultValue |= (255 << (i * 8));
	      }
	    }
    }
    
    displayValues = DisplayType.defaultValues;
  }
  
  @Override
  public AttVal emptyValue()
    throws AttributeException
  {
    return new AttVal(null, null, flags, width, displayValues);
  }
  
  @Override
  public AttVal readValue(E2Reader reader)
    throws AttributeException
  {
    try {
      // Any exception here is logged with messages[2] and rethrown as AttributeException code 2
      // without the cause.
      byte[] buf = reader.readBytes(offset, byteSize);
      
      return new AttVal(null, formatValue(buf), flags, width, displayValues);
      
    } catch (Exception ex) {
    	logError(ex, messages[2]);
    	throw new AttributeException(2, "");
    }
  }
  
  @Override
  protected void writeValue(String value, E2Record record)
    throws AttributeException
  {
    try
    {
      // A NumberFormatException from parseValue is caught below and logged with messages[1], and
      // nothing is written then.
      int intValue = parseValue(value);
      byte[] buf = new byte[byteSize];
      // big-endian: lowest byte goes last
      int pos = byteSize - 1;
      // Example: byteSize 2 and intValue 258 give buf[1] = 0x02, then buf[0] = 0x01; higher bytes
      // are dropped, so 65536 writes 00 00.
      for (int i = 0; i < byteSize; ++i)
      {
        buf[(pos--)] = (byte)((intValue >> i * 8) & 0xFF);
        if (flag != 0) {
          return;
        }
      }
      
      record.writeBytes(offset, buf);
      
      return;
      
    }
    catch (Exception ex)
    {
      logError(ex, messages[1]);
      throw new AttributeException(2, "");
    }
    
  }
  
  @Override
  public ErrorInfo validate(AttVal val)
  {
    int intValue = 0;
    
    // Empty input is accepted for types 102, 103 and 105, and type 100 also accepts messages[0];
    // any other input must parse as an int or it gets error 8003.
    if ((type == 102) && (val.value.equals(""))) {
      return null;
    }
    if ((type == 100) && ((val.value.equals("")) || (val.value.equals(messages[0])))) {
      return null;
    }
    if ((type == 103) && ((val.value.equals("")) || (val.value.equals("")))) {
      return null;
    }
    if ((type == 105) && (val.value.equals(""))) {
      return null;
    }
    try
    {
      intValue = Integer.parseInt(val.value);
    } catch (NumberFormatException nfex) {
      return new ErrorInfo("", 8003, new String[] { val.name });
    }
    // Type 0 accepts any int, and types 1, 100, 102, 103 and 105 go to checkRange with the
    // constructor bounds. Type 106 first gets 8000 when the remainder by 2 is 1, then falls
    // through to the range check, and every other type gets 8000.
    switch (type)
    {
    case 106: 
      if (intValue % 2 == 1) {
        return new ErrorInfo("", 8000, new String[] { val.name });
      }
    case 103: 
    case 105: 
    case 102: 
    case 100: 
    case 1: 
      return checkRange(intValue, minValue, maxValue, val.name);
    case 0: 
      return null;
    }
    
    return new ErrorInfo("", 8000, new String[] { val.name });
  }
  
  @Override
  public Attribute copy()
  {
    // Passing the current label keeps a setLabel change, and the constructor recomputes flags,
    // width and defaultValue for the copy.
    return new IntAttribute(name, id, offset, byteSize, type, minValue, maxValue, label);
  }
  
  public void setLabel(String label) {
    this.label = label;
  }
  
  private String formatValue(byte[] buf)
  {
    int value = 0;
    
    // Most significant byte first: {0x01, 0x02} gives 258, and with byteSize 4 a set top bit gives
    // a negative int.
    for (int i = 0; i < byteSize; ) {
      value = (value << 8) + (buf[(i++)] & 0xFF);
    }
    if ((type == 102) && (value == defaultValue)) {
      return "";
    }
    if ((type == 100) && (value == 3401)) {
      return "";
    }
    if ((type == 103) && (value == 0)) {
      return "";
    }
    
    return "" + value;
  }
  
  private int parseValue(String value)
  {
    // For other types an empty string reaches Integer.parseInt and throws NumberFormatException.
    if (value.length() == 0)
    {
      if (type == 102) {
        return defaultValue;
      }
      if (type == 100) {
        return 3401; 
      }
      if (type == 103) {
        return 0; 
      }
    }
    return Integer.parseInt(value);
  }

  /**
   * Built once at class initialization: index 0 is compared in validate, 1 is logged on write
   * failure and 2 on read failure.
   */
  private static final String[] messages;

  // decodes the message strings
  static
  {
  	String[] strings = new String[3];
    char[] data = "".toCharArray();
    char c;
    int m = data.length;
    int n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "'6\u001bO\u0013".charAt(n % 5));
    };
    strings[0] = new String(data).intern();
    data = "".toCharArray();
    m = data.length;
    n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "'6\u001bO\u0013".charAt(n % 5));
    };
    strings[1] = new String(data).intern();
    data = "".toCharArray();
    m = data.length;
    n = -1;
    while (++n < m) {
      c = data[n];
      data[n] = (char) (c ^
        "'6\u001bO\u0013".charAt(n % 5));
    };
    strings[2] = new String(data).intern();
    messages = strings;
  }
}
