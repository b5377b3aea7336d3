/*
 * Data record of three text fields, all public and initially null; ActUserRecHelper reads and
 * writes them in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

public final class ActUserRec implements org.omg.CORBA.portable.IDLEntity
{
  public String firstText = null;
  public String secondText = null;
  public String thirdText = null;

  public ActUserRec ()
  {
  } // ctor

  public ActUserRec (String _firstText, String _secondText, String _thirdText)
  {
    firstText = _firstText;
    secondText = _secondText;
    thirdText = _thirdText;
  } // ctor

} // class ActUserRec
