/*
 * Mutable data holder for one scheduled task's settings. SchedulerTaskAttribsHelper marshals it in
 * field order, and the three array fields default to null and are written through sequence
 * helpers.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerTaskAttribs implements org.omg.CORBA.portable.IDLEntity
{
  public int id = (int)0;
  public String name = null;
  public String description = null;
  public int actionType = (int)0;
  public int scheduleType = (int)0;
  public int interval = (int)0;
  public boolean intervalUnit = false;
  /**
   * Marshalled through LongSeqHelper as a sequence of 32-bit longs.
   */
  public int[] days = null;
  public boolean active = false;
  /**
   * The only 64-bit field, sent as a CORBA long long.
   */
  public long startTime = (long)0;
  /**
   * Marshalled through StrSeqHelper.
   */
  public String[] measurements = null;
  /**
   * Sequence of AttVal structs, handled by AttValSeqHelper.
   */
  public AttVal[] attributes = null;

  public SchedulerTaskAttribs ()
  {
  } // ctor

  public SchedulerTaskAttribs (int _id, String _name, String _description, int _actionType, int _scheduleType, int _interval, boolean _intervalUnit, int[] _days, boolean _active, long _startTime, String[] _measurements, AttVal[] _attributes)
  {
    id = _id;
    name = _name;
    description = _description;
    actionType = _actionType;
    scheduleType = _scheduleType;
    interval = _interval;
    intervalUnit = _intervalUnit;
    days = _days;
    active = _active;
    startTime = _startTime;
    measurements = _measurements;
    attributes = _attributes;
  } // ctor

} // class SchedulerTaskAttribs
