/*
 * Holds one status record as public mutable fields. StatusInfoRecHelper marshals these fields in
 * exactly their declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class StatusInfoRec implements org.omg.CORBA.portable.IDLEntity
{
  public String ErrorComment = null;
  public byte ErrorCategory = (byte)0;
  public boolean CheckError = false;
  public int ErrorCode = (int)0;
  public int Flags = (int)0;
  public String Details = null;

  public StatusInfoRec ()
  {
  } // ctor

  /**
   * Assigns all six fields as given, with no checks.
   */
  public StatusInfoRec (String _ErrorComment, byte _ErrorCategory, boolean _CheckError, int _ErrorCode, int _Flags, String _Details)
  {
    ErrorComment = _ErrorComment;
    ErrorCategory = _ErrorCategory;
    CheckError = _CheckError;
    ErrorCode = _ErrorCode;
    Flags = _Flags;
    Details = _Details;
  } // ctor

} // class StatusInfoRec
