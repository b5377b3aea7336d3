/*
 * Holds one trace card record as public mutable fields. TraceCardRecHelper marshals these fields
 * in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class TraceCardRec implements org.omg.CORBA.portable.IDLEntity
{
  public boolean e_available = false;
  public String r_connected = null;
  public byte slot = (byte)0;
  public boolean is_trace_enabled = false;
  public String id = null;

  public TraceCardRec ()
  {
  } // ctor

  /**
   * Stores all five values as given, with no checks.
   */
  public TraceCardRec (boolean _e_available, String _r_connected, byte _slot, boolean _is_trace_enabled, String _id)
  {
    e_available = _e_available;
    r_connected = _r_connected;
    slot = _slot;
    is_trace_enabled = _is_trace_enabled;
    id = _id;
  } // ctor

} // class TraceCardRec
