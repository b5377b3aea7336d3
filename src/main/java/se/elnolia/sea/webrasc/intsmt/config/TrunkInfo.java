/*
 * Mutable data holder for trunk details: eight strings (one declared wide), two octets and an
 * unsigned short. TrunkInfoHelper marshals it in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class TrunkInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String firstString = null;
  public String wideString = null;
  public String secondString = null;
  public String thirdString = null;
  /**
   * Octets are held in signed Java bytes, so a wire value of 200 reads as -56.
   */
  public byte firstOctet = (byte)0;
  public String fourthString = null;
  public String fifthString = null;
  public String sixthString = null;
  public byte secondOctet = (byte)0;
  /**
   * Holds a CORBA unsigned short in a signed short, so 40000 shows as 40000 - 65536 = -25536.
   */
  public short ushortValue = (short)0;

  public TrunkInfo ()
  {
  } // ctor

  public TrunkInfo (String _firstString, String _wideString, String _secondString, String _thirdString, byte _firstOctet, String _fourthString, String _fifthString, String _sixthString, byte _secondOctet, short _ushortValue)
  {
    firstString = _firstString;
    wideString = _wideString;
    secondString = _secondString;
    thirdString = _thirdString;
    firstOctet = _firstOctet;
    fourthString = _fourthString;
    fifthString = _fifthString;
    sixthString = _sixthString;
    secondOctet = _secondOctet;
    ushortValue = _ushortValue;
  } // ctor

} // class TrunkInfo
