package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Error detail
 */
public final class ErrorInfo implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Error message
   */
  public String message = null;

  /**
   * Error code
   */
  public int code = (int)0;

  /**
   * Error details
   */
  public String[] details = null;

  public ErrorInfo ()
  {
  } // ctor

  public ErrorInfo (String _message, int _code, String[] _details)
  {
    message = _message;
    code = _code;
    details = _details;
  } // ctor

} // class ErrorInfo
