/*
 * Holds one node record as public, mutable fields: ints for identifiers, counters and codes,
 * strings for name, serial and customer, and booleans for flags. NodeRecHelper marshals all 17
 * fields in their declared order.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class NodeRec implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Numeric fields default to 0, strings to null, and booleans to false.
   */
  public int nodeId = (int)0;
  public String name = null;
  public int type = (int)0;
  public int number = (int)0;
  public int state = (int)0;
  public int stateValue = (int)0;
  public String serial = null;
  public boolean enabled = false;
  public boolean deleted = false;
  public boolean debugAvailable = false;
  public boolean debugActive = false;
  public boolean debugExtended = false;
  public String customer = null;
  public int status = (int)0;
  public int id = (int)0;
  public int debugLevel = (int)0;
  public boolean monitored = false;

  /**
   * NodeRecHelper.read creates the record this way, then sets every field from the stream.
   */
  public NodeRec ()
  {
  } // ctor

  /**
   * The parameters follow field order, which is also wire order. The values are stored as given,
   * with strings shared rather than copied.
   */
  public NodeRec (int _nodeId, String _name, int _type, int _number, int _state, int _stateValue, String _serial, boolean _enabled, boolean _deleted, boolean _debugAvailable, boolean _debugActive, boolean _debugExtended, String _customer, int _status, int _id, int _debugLevel, boolean _monitored)
  {
    nodeId = _nodeId;
    name = _name;
    type = _type;
    number = _number;
    state = _state;
    stateValue = _stateValue;
    serial = _serial;
    enabled = _enabled;
    deleted = _deleted;
    debugAvailable = _debugAvailable;
    debugActive = _debugActive;
    debugExtended = _debugExtended;
    customer = _customer;
    status = _status;
    id = _id;
    debugLevel = _debugLevel;
    monitored = _monitored;
  } // ctor

} // class NodeRec
