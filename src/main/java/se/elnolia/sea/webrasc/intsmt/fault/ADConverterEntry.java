/*
 * Plain IDL struct mixing byte and short fields; every field is public and starts at zero, and the
 * full constructor assigns all nine in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class ADConverterEntry implements org.omg.CORBA.portable.IDLEntity
{
  public byte cardAddress = (byte)0;
  public byte address = (byte)0;
  public byte mode = (byte)0;
  public short value = (short)0;
  public short lowLimit = (short)0;
  public short highLimit = (short)0;
  public short rawValue = (short)0;
  public short convertedValue = (short)0;
  public byte function = (byte)0;

  public ADConverterEntry ()
  {
  } // ctor

  /**
   * Java byte and short are signed, so a byte field here holds -128 to 127 and a short holds
   * -32768 to 32767.
   */
  public ADConverterEntry (byte _cardAddress, byte _address, byte _mode, short _value, short _lowLimit, short _highLimit, short _rawValue, short _convertedValue, byte _function)
  {
    cardAddress = _cardAddress;
    address = _address;
    mode = _mode;
    value = _value;
    lowLimit = _lowLimit;
    highLimit = _highLimit;
    rawValue = _rawValue;
    convertedValue = _convertedValue;
    function = _function;
  } // ctor

} // class ADConverterEntry
