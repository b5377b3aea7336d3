/*
 * Holds one trace record as six single-byte fields and a message string, which TraceLogRecHelper
 * writes and reads in declaration order. The no-argument constructor leaves every byte at zero and
 * the message null.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class TraceLogRec implements org.omg.CORBA.portable.IDLEntity
{
  public byte level = (byte)0;
  public byte facility = (byte)0;
  public byte sourceType = (byte)0;
  public byte category = (byte)0;
  public byte flag = (byte)0;
  public byte code = (byte)0;
  public String message = null;

  public TraceLogRec ()
  {
  } // ctor

  public TraceLogRec (byte _level, byte _facility, byte _sourceType, byte _category, byte _flag, byte _code, String _message)
  {
    level = _level;
    facility = _facility;
    sourceType = _sourceType;
    category = _category;
    flag = _flag;
    code = _code;
    message = _message;
  } // ctor

} // class TraceLogRec
