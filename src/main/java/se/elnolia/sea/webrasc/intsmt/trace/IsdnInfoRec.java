/*
 * Data holder for a CORBA struct made of a byte kind, a name string, ten int values and a text
 * string. The no-argument constructor leaves every number at zero and both strings null; the full
 * constructor takes its arguments in declaration order, from kind through text.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class IsdnInfoRec implements org.omg.CORBA.portable.IDLEntity
{
  public byte kind = (byte)0;
  public String name = null;
  public int firstValue = (int)0;
  public int secondValue = (int)0;
  public int thirdValue = (int)0;
  public int fourthValue = (int)0;
  public int fifthValue = (int)0;
  public int sixthValue = (int)0;
  public int seventhValue = (int)0;
  public int eighthValue = (int)0;
  public int ninthValue = (int)0;
  public int tenthValue = (int)0;
  public String text = null;

  public IsdnInfoRec ()
  {
  } // ctor

  public IsdnInfoRec (byte _kind, String _name, int _firstValue, int _secondValue, int _thirdValue, int _fourthValue, int _fifthValue, int _sixthValue, int _seventhValue, int _eighthValue, int _ninthValue, int _tenthValue, String _text)
  {
    kind = _kind;
    name = _name;
    firstValue = _firstValue;
    secondValue = _secondValue;
    thirdValue = _thirdValue;
    fourthValue = _fourthValue;
    fifthValue = _fifthValue;
    sixthValue = _sixthValue;
    seventhValue = _seventhValue;
    eighthValue = _eighthValue;
    ninthValue = _ninthValue;
    tenthValue = _tenthValue;
    text = _text;
  } // ctor

} // class IsdnInfoRec
