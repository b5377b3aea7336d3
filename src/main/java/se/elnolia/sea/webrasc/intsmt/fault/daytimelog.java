/*
 * Plain data record for one timestamp: the year as an int, month, day, hour, minute and second as
 * single bytes, and the fractional part as text. All fields are public, start at zero or null, and
 * are set directly or through the full constructor.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class daytimelog implements org.omg.CORBA.portable.IDLEntity
{
  public int year = (int)0;
  public byte month = (byte)0;
  public byte day = (byte)0;
  public byte hour = (byte)0;
  public byte minute = (byte)0;
  public byte second = (byte)0;
  public String fraction = null;

  public daytimelog ()
  {
  } // ctor

  public daytimelog (int _year, byte _month, byte _day, byte _hour, byte _minute, byte _second, String _fraction)
  {
    year = _year;
    month = _month;
    day = _day;
    hour = _hour;
    minute = _minute;
    second = _second;
    fraction = _fraction;
  } // ctor

} // class daytimelog
