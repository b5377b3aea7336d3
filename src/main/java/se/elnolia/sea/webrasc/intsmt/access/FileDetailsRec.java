/*
 * Holds four strings, a boolean and an int as public fields for passing through CORBA as an
 * IDLEntity. The no-argument constructor leaves the strings null, the flag false and the number 0.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class FileDetailsRec implements org.omg.CORBA.portable.IDLEntity
{
  public String firstText = null;
  public boolean flag = false;
  public int number = (int)0;
  public String secondText = null;
  public String thirdText = null;
  public String fourthText = null;

  public FileDetailsRec ()
  {
  } // ctor

  public FileDetailsRec (String _firstText, boolean _flag, int _number, String _secondText, String _thirdText, String _fourthText)
  {
    firstText = _firstText;
    flag = _flag;
    number = _number;
    secondText = _secondText;
    thirdText = _thirdText;
    fourthText = _fourthText;
  } // ctor

} // class FileDetailsRec
