/*
 * Plain data struct for one attribute entry: a narrow-string name, a wide-string value, two short
 * codes and an int array. AttValHelper reads and writes its public fields directly.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class AttVal implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;
  public short firstCode = (short)0;
  public short secondCode = (short)0;
  public int[] displayType = null;

  /** Flags that the sequence helpers test; they stay 0. */
  public static int breakFlag, controlFlag, flowFlag, flowGuard, loopBreakFlag, stopFlag;

  public AttVal ()
  {
  } // ctor

  /**
   * Stores the arguments as given; the array is not copied, so the caller and the struct share it.
   */
  public AttVal (String _name, String _value, short _firstCode, short _secondCode, int[] _displayType)
  {
    name = _name;
    value = _value;
    firstCode = _firstCode;
    secondCode = _secondCode;
    displayType = _displayType;
  } // ctor

} // class AttVal
