/*
 * Holds one record of 25 public fields (a boolean, fourteen ints and ten strings).
 * NodeSerialRecHelper writes these fields to CORBA streams and reads them back in exactly the
 * order they are declared here. The class checks nothing itself: callers set the fields directly
 * or through the all-fields constructor.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Implementing IDLEntity marks the class as mapped from IDL, which also makes it Serializable. It
 * adds no methods of its own.
 */
public final class NodeSerialRec implements org.omg.CORBA.portable.IDLEntity
{
  public boolean flag = false;
  public int firstNumber = (int)0;
  /**
   * Every string field starts as null, so a record made with the no-argument constructor carries
   * null strings until they are set.
   */
  public String code = null;
  public String address = null;
  public int secondNumber = (int)0;
  public int thirdNumber = (int)0;
  public int fourthNumber = (int)0;
  public int fifthNumber = (int)0;
  public int sixthNumber = (int)0;
  public int seventhNumber = (int)0;
  public String password = null;
  public String fourthText = null;
  public String fifthText = null;
  public String sixthText = null;
  public String seventhText = null;
  public int eighthNumber = (int)0;
  public int ninthNumber = (int)0;
  public int tenthNumber = (int)0;
  public String eighthText = null;
  public int eleventhNumber = (int)0;
  public int twelfthNumber = (int)0;
  public String ninthText = null;
  public String tenthText = null;
  public int thirteenthNumber = (int)0;
  public int fourteenthNumber = (int)0;

  /**
   * Leaves every field at its default of false, 0 or null. NodeSerialRecHelper.read builds on this
   * and then fills each field from the stream.
   */
  public NodeSerialRec ()
  {
  } // ctor

  /**
   * Takes the arguments in declaration order, which is also the order the helper marshals them. If
   * the fields are reordered, the helper's read, write and typecode must change with them.
   */
  public NodeSerialRec (boolean _flag, int _firstNumber, String _code, String _address, int _secondNumber, int _thirdNumber, int _fourthNumber, int _fifthNumber, int _sixthNumber, int _seventhNumber, String _password, String _fourthText, String _fifthText, String _sixthText, String _seventhText, int _eighthNumber, int _ninthNumber, int _tenthNumber, String _eighthText, int _eleventhNumber, int _twelfthNumber, String _ninthText, String _tenthText, int _thirteenthNumber, int _fourteenthNumber)
  {
    flag = _flag;
    firstNumber = _firstNumber;
    code = _code;
    address = _address;
    secondNumber = _secondNumber;
    thirdNumber = _thirdNumber;
    fourthNumber = _fourthNumber;
    fifthNumber = _fifthNumber;
    sixthNumber = _sixthNumber;
    seventhNumber = _seventhNumber;
    password = _password;
    fourthText = _fourthText;
    fifthText = _fifthText;
    sixthText = _sixthText;
    seventhText = _seventhText;
    eighthNumber = _eighthNumber;
    ninthNumber = _ninthNumber;
    tenthNumber = _tenthNumber;
    eighthText = _eighthText;
    eleventhNumber = _eleventhNumber;
    twelfthNumber = _twelfthNumber;
    ninthText = _ninthText;
    tenthText = _tenthText;
    thirteenthNumber = _thirteenthNumber;
    fourteenthNumber = _fourteenthNumber;
  } // ctor

} // class NodeSerialRec
