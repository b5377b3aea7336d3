package se.elnolia.sea.webrasc.intsmt.secadmin;

/**
 * Data record used as an audit search entry: eight text fields, one int placed third, and a
 * boolean last. Fields are public and default to null, zero or false; AuditSearchRecHelper
 * marshals them in exactly this order.
 */
public final class AuditSearchRec implements org.omg.CORBA.portable.IDLEntity
{
  public String firstText = null;
  public String secondText = null;
  public int number = (int)0;
  public String thirdText = null;
  public String fourthText = null;
  public String fifthText = null;
  public String sixthText = null;
  public String seventhText = null;
  public String eighthText = null;
  public boolean flag = false;

  public AuditSearchRec ()
  {
  } // ctor

  public AuditSearchRec (String _firstText, String _secondText, int _number, String _thirdText, String _fourthText, String _fifthText, String _sixthText, String _seventhText, String _eighthText, boolean _flag)
  {
    firstText = _firstText;
    secondText = _secondText;
    number = _number;
    thirdText = _thirdText;
    fourthText = _fourthText;
    fifthText = _fifthText;
    sixthText = _sixthText;
    seventhText = _seventhText;
    eighthText = _eighthText;
    flag = _flag;
  } // ctor

} // class AuditSearchRec
