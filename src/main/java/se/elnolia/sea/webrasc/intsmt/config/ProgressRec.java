/*
 * Holds one progress report in eleven public fields, which ProgressRecHelper marshals in this
 * declaration order. The fields are a task name, four boolean flags, int counters, a message, an
 * elapsed count and a status string.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ProgressRec implements org.omg.CORBA.portable.IDLEntity
{
  public String taskName = null;
  public boolean active = false;
  public boolean finished = false;
  public boolean failed = false;
  public boolean aborted = false;
  public int current = (int)0;
  public int total = (int)0;
  public int percent = (int)0;
  public String message = null;
  public int elapsed = (int)0;
  public String status = null;

  /**
   * Leaves strings null and numbers and flags at zero or false until read or a caller fills them.
   */
  public ProgressRec ()
  {
  } // ctor

  public ProgressRec (String _taskName, boolean _active, boolean _finished, boolean _failed, boolean _aborted, int _current, int _total, int _percent, String _message, int _elapsed, String _status)
  {
    taskName = _taskName;
    active = _active;
    finished = _finished;
    failed = _failed;
    aborted = _aborted;
    current = _current;
    total = _total;
    percent = _percent;
    message = _message;
    elapsed = _elapsed;
    status = _status;
  } // ctor

} // class ProgressRec
