/*
 * Holds eight strings and three ints as public fields for CORBA transfer as an IDLEntity. The
 * fields run string, string, int three times and end with two strings, and PreferencesRecHelper
 * reads, writes and describes them in exactly this order. The no-argument constructor leaves the
 * strings null and the ints 0.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class PreferencesRec implements org.omg.CORBA.portable.IDLEntity
{
  public String firstString = null;
  public String secondString = null;
  public int firstInt = (int)0;
  public String thirdString = null;
  public String fourthString = null;
  public int secondInt = (int)0;
  public String fifthString = null;
  public String sixthString = null;
  public int thirdInt = (int)0;
  public String seventhString = null;
  public String eighthString = null;

  public PreferencesRec ()
  {
  } // ctor

  public PreferencesRec (String _firstString, String _secondString, int _firstInt, String _thirdString, String _fourthString, int _secondInt, String _fifthString, String _sixthString, int _thirdInt, String _seventhString, String _eighthString)
  {
    firstString = _firstString;
    secondString = _secondString;
    firstInt = _firstInt;
    thirdString = _thirdString;
    fourthString = _fourthString;
    secondInt = _secondInt;
    fifthString = _fifthString;
    sixthString = _sixthString;
    thirdInt = _thirdInt;
    seventhString = _seventhString;
    eighthString = _eighthString;
  } // ctor

} // class PreferencesRec
