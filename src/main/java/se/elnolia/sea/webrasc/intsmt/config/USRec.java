/*
 * Plain IDL struct with eight public fields, set one by one or all at once by the full
 * constructor; the no-argument form leaves the five strings null, both flags false and number
 * zero.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class USRec implements org.omg.CORBA.portable.IDLEntity
{
  public boolean firstFlag = false;
  public String firstText = null;
  public String secondText = null;
  public String thirdText = null;
  public String fourthText = null;
  public String fifthText = null;
  public int number = (int)0;
  public boolean secondFlag = false;

  public USRec ()
  {
  } // ctor

  public USRec (boolean _firstFlag, String _firstText, String _secondText, String _thirdText, String _fourthText, String _fifthText, int _number, boolean _secondFlag)
  {
    firstFlag = _firstFlag;
    firstText = _firstText;
    secondText = _secondText;
    thirdText = _thirdText;
    fourthText = _fourthText;
    fifthText = _fifthText;
    number = _number;
    secondFlag = _secondFlag;
  } // ctor

} // class USRec
