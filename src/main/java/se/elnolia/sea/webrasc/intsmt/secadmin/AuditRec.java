/*
 * Data record for one audit entry: two int numbers, a deleted flag, and four strings for source,
 * time, message and operator. Fields are public and default to zero, false or null; AuditRecHelper
 * marshals them in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

public final class AuditRec implements org.omg.CORBA.portable.IDLEntity
{
  public int firstNumber = (int)0;
  public String source = null;
  public int sourceId = (int)0;
  public String time = null;
  public boolean deleted = false;
  public String message = null;
  public String operator = null;

  public AuditRec ()
  {
  } // ctor

  public AuditRec (int _firstNumber, String _source, int _sourceId, String _time, boolean _deleted, String _message, String _operator)
  {
    firstNumber = _firstNumber;
    source = _source;
    sourceId = _sourceId;
    time = _time;
    deleted = _deleted;
    message = _message;
    operator = _operator;
  } // ctor

} // class AuditRec
