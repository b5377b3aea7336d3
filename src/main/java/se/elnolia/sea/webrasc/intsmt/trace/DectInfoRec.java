/*
 * Data holder for a CORBA struct made of a byte kind, a name string, an int number, six boolean
 * flags and a text string. The no-argument constructor leaves numbers at zero, flags false and
 * strings null, while the full constructor assigns every field in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class DectInfoRec implements org.omg.CORBA.portable.IDLEntity
{
  public byte kind = (byte)0;
  public String name = null;
  public int number = (int)0;
  public boolean firstFlag = false;
  public boolean secondFlag = false;
  public boolean thirdFlag = false;
  public boolean fourthFlag = false;
  public boolean fifthFlag = false;
  public boolean sixthFlag = false;
  public String text = null;

  public DectInfoRec ()
  {
  } // ctor

  public DectInfoRec (byte _kind, String _name, int _number, boolean _firstFlag, boolean _secondFlag, boolean _thirdFlag, boolean _fourthFlag, boolean _fifthFlag, boolean _sixthFlag, String _text)
  {
    kind = _kind;
    name = _name;
    number = _number;
    firstFlag = _firstFlag;
    secondFlag = _secondFlag;
    thirdFlag = _thirdFlag;
    fourthFlag = _fourthFlag;
    fifthFlag = _fifthFlag;
    sixthFlag = _sixthFlag;
    text = _text;
  } // ctor

} // class DectInfoRec
