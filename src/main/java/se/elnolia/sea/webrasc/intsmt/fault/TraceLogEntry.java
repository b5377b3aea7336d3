/*
 * Data holder for one trace log record: a date string, six byte and short scalars, ten byte arrays
 * and an array of byte arrays. TraceLogEntryHelper marshals the fields in declaration order, so
 * the wire layout follows this order. The full constructor stores each array reference as given
 * rather than copying it.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class TraceLogEntry implements org.omg.CORBA.portable.IDLEntity
{
  public String date = null;
  public byte level = (byte)0;
  public short eventCode = (short)0;
  public short lineNumber = (short)0;
  public byte category = (byte)0;
  public byte[] objectId = null;
  public byte[] eventData1 = null;
  public byte[] eventData2 = null;
  public byte traceEvent = (byte)0;
  public byte logId = (byte)0;
  public byte[] firstExtension = null;
  public byte[] secondExtension = null;
  public byte[] thirdExtension = null;
  public byte[] contents = null;
  public byte[] state = null;
  public byte[] extendedState = null;
  public byte[] reserved = null;
  /**
   * callData is written and read through ByteSeqSeqHelper as a sequence of byte sequences; every
   * reference field starts as null.
   */
  public byte[][] callData = null;

  public TraceLogEntry ()
  {
  } // ctor

  public TraceLogEntry (String _date, byte _level, short _eventCode, short _lineNumber, byte _category, byte[] _objectId, byte[] _eventData1, byte[] _eventData2, byte _traceEvent, byte _logId, byte[] _firstExtension, byte[] _secondExtension, byte[] _thirdExtension, byte[] _contents, byte[] _state, byte[] _extendedState, byte[] _reserved, byte[][] _callData)
  {
    date = _date;
    level = _level;
    eventCode = _eventCode;
    lineNumber = _lineNumber;
    category = _category;
    objectId = _objectId;
    eventData1 = _eventData1;
    eventData2 = _eventData2;
    traceEvent = _traceEvent;
    logId = _logId;
    firstExtension = _firstExtension;
    secondExtension = _secondExtension;
    thirdExtension = _thirdExtension;
    contents = _contents;
    state = _state;
    extendedState = _extendedState;
    reserved = _reserved;
    callData = _callData;
  } // ctor

} // class TraceLogEntry
