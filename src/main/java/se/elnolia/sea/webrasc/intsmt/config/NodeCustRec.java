/*
 * Holds one IDL struct record as public, mutable fields: nodeId, firstText, secondNumber and
 * thirdNumber, followed by secondText through twentyThirdText. That makes 26 fields: three ints
 * and 23 strings. NodeCustRecHelper reads and writes the fields in exactly this declared order,
 * and its TypeCode lists 26 members to match. Implementing IDLEntity marks the class as a type
 * mapped from IDL.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class NodeCustRec implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * The three int fields default to 0, and are carried on the wire as IDL longs.
   */
  public int nodeId = (int)0;
  /**
   * Every text field stays null until it is set, either by the full constructor or by
   * NodeCustRecHelper.read.
   */
  public String firstText = null;
  public int secondNumber = (int)0;
  public int thirdNumber = (int)0;
  public String secondText = null;
  public String thirdText = null;
  public String fourthText = null;
  public String fifthText = null;
  public String sixthText = null;
  public String seventhText = null;
  public String eighthText = null;
  public String ninthText = null;
  public String tenthText = null;
  public String eleventhText = null;
  public String twelfthText = null;
  public String thirteenthText = null;
  public String fourteenthText = null;
  public String fifteenthText = null;
  public String sixteenthText = null;
  public String seventeenthText = null;
  public String eighteenthText = null;
  public String nineteenthText = null;
  public String twentiethText = null;
  public String twentyFirstText = null;
  public String twentySecondText = null;
  public String twentyThirdText = null;

  /**
   * Leaves all fields at their defaults. NodeCustRecHelper.read uses it, then assigns every field
   * from the stream.
   */
  public NodeCustRec ()
  {
  } // ctor

  /**
   * The parameters follow the field order, which is also the wire order. Each argument is stored
   * as given, with string references shared rather than copied.
   */
  public NodeCustRec (int _nodeId, String _firstText, int _secondNumber, int _thirdNumber, String _secondText, String _thirdText, String _fourthText, String _fifthText, String _sixthText, String _seventhText, String _eighthText, String _ninthText, String _tenthText, String _eleventhText, String _twelfthText, String _thirteenthText, String _fourteenthText, String _fifteenthText, String _sixteenthText, String _seventeenthText, String _eighteenthText, String _nineteenthText, String _twentiethText, String _twentyFirstText, String _twentySecondText, String _twentyThirdText)
  {
    nodeId = _nodeId;
    firstText = _firstText;
    secondNumber = _secondNumber;
    thirdNumber = _thirdNumber;
    secondText = _secondText;
    thirdText = _thirdText;
    fourthText = _fourthText;
    fifthText = _fifthText;
    sixthText = _sixthText;
    seventhText = _seventhText;
    eighthText = _eighthText;
    ninthText = _ninthText;
    tenthText = _tenthText;
    eleventhText = _eleventhText;
    twelfthText = _twelfthText;
    thirteenthText = _thirteenthText;
    fourteenthText = _fourteenthText;
    fifteenthText = _fifteenthText;
    sixteenthText = _sixteenthText;
    seventeenthText = _seventeenthText;
    eighteenthText = _eighteenthText;
    nineteenthText = _nineteenthText;
    twentiethText = _twentiethText;
    twentyFirstText = _twentyFirstText;
    twentySecondText = _twentySecondText;
    twentyThirdText = _twentyThirdText;
  } // ctor

} // class NodeCustRec
