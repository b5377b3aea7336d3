/*
 * Plain record of five shorts and three strings, public and mutable, that implements IDLEntity so
 * CORBA code can treat it as an IDL struct. The no-argument constructor leaves the shorts at 0 and
 * the strings null. The other constructor assigns all eight fields from its arguments.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DiffdirRec implements org.omg.CORBA.portable.IDLEntity
{
  public short firstNumber = (short)0;
  public String firstText = null;
  public String secondText = null;
  public short secondNumber = (short)0;
  public short thirdNumber = (short)0;
  public String thirdText = null;
  public short fourthNumber = (short)0;
  public short fifthNumber = (short)0;

  public DiffdirRec ()
  {
  } // ctor

  /**
   * Parameters follow field declaration order, which interleaves shorts and strings, so callers
   * must pass them in that exact mixed order.
   */
  public DiffdirRec (short _firstNumber, String _firstText, String _secondText, short _secondNumber, short _thirdNumber, String _thirdText, short _fourthNumber, short _fifthNumber)
  {
    firstNumber = _firstNumber;
    firstText = _firstText;
    secondText = _secondText;
    secondNumber = _secondNumber;
    thirdNumber = _thirdNumber;
    thirdText = _thirdText;
    fourthNumber = _fourthNumber;
    fifthNumber = _fifthNumber;
  } // ctor

} // class DiffdirRec
