/*
 * Holds one warning-log record: an id byte, date and time strings, an error code, text, severity
 * and level bytes, and a sort key string. WarnLogRecHelper marshals it in declaration order, and
 * the no-argument constructor leaves the bytes at zero and the strings null.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class WarnLogRec implements org.omg.CORBA.portable.IDLEntity
{
  public byte id = (byte)0;
  public String date = null;
  public String time = null;
  public byte errorCode = (byte)0;
  public String text = null;
  public byte severity = (byte)0;
  public byte level = (byte)0;
  public String sortKey = null;

  public WarnLogRec ()
  {
  } // ctor

  public WarnLogRec (byte _id, String _date, String _time, byte _errorCode, String _text, byte _severity, byte _level, String _sortKey)
  {
    id = _id;
    date = _date;
    time = _time;
    errorCode = _errorCode;
    text = _text;
    severity = _severity;
    level = _level;
    sortKey = _sortKey;
  } // ctor

} // class WarnLogRec
