/*
 * Plain CORBA struct value of sixteen public, mutable fields: ten boolean flags and six ints,
 * interleaved in declaration order. The no-arg constructor leaves every flag false and every int
 * zero, and the full constructor copies each argument into the matching field.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class LoadRec implements org.omg.CORBA.portable.IDLEntity
{
  public boolean firstFlag = false;
  public boolean secondFlag = false;
  public boolean thirdFlag = false;
  public boolean fourthFlag = false;
  public boolean fifthFlag = false;
  public boolean sixthFlag = false;
  public boolean seventhFlag = false;
  public boolean eighthFlag = false;
  public int firstValue = (int)0;
  public int secondValue = (int)0;
  public int thirdValue = (int)0;
  public boolean ninthFlag = false;
  public int fourthValue = (int)0;
  public int fifthValue = (int)0;
  public int sixthValue = (int)0;
  public boolean tenthFlag = false;

  public LoadRec ()
  {
  } // ctor

  /**
   * Parameters follow declaration order: eight flags, three ints, the ninth flag, three more ints,
   * then the tenth flag. Swapping two arguments of the same type still compiles and silently puts
   * values in the wrong fields.
   */
  public LoadRec (boolean _firstFlag, boolean _secondFlag, boolean _thirdFlag, boolean _fourthFlag, boolean _fifthFlag, boolean _sixthFlag, boolean _seventhFlag, boolean _eighthFlag, int _firstValue, int _secondValue, int _thirdValue, boolean _ninthFlag, int _fourthValue, int _fifthValue, int _sixthValue, boolean _tenthFlag)
  {
    firstFlag = _firstFlag;
    secondFlag = _secondFlag;
    thirdFlag = _thirdFlag;
    fourthFlag = _fourthFlag;
    fifthFlag = _fifthFlag;
    sixthFlag = _sixthFlag;
    seventhFlag = _seventhFlag;
    eighthFlag = _eighthFlag;
    firstValue = _firstValue;
    secondValue = _secondValue;
    thirdValue = _thirdValue;
    ninthFlag = _ninthFlag;
    fourthValue = _fourthValue;
    fifthValue = _fifthValue;
    sixthValue = _sixthValue;
    tenthFlag = _tenthFlag;
  } // ctor

} // class LoadRec
