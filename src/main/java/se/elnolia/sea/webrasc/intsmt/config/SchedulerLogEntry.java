/*
 * Plain data holder for one log record: a sequence number, an int timestamp and three strings, all
 * public and defaulting to zero or null. SchedulerLogEntryHelper writes and reads the fields in
 * declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerLogEntry implements org.omg.CORBA.portable.IDLEntity
{
  public int sequenceNumber = (int)0;
  public int timestamp = (int)0;
  public String source = null;
  public String level = null;
  public String message = null;

  public SchedulerLogEntry ()
  {
  } // ctor

  public SchedulerLogEntry (int _sequenceNumber, int _timestamp, String _source, String _level, String _message)
  {
    sequenceNumber = _sequenceNumber;
    timestamp = _timestamp;
    source = _source;
    level = _level;
    message = _message;
  } // ctor

} // class SchedulerLogEntry
