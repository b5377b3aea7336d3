/*
 * Holds one trace command as public mutable fields. TraceCommandHelper marshals these fields in
 * declaration order, with data carried as an octet sequence.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class TraceCommand implements org.omg.CORBA.portable.IDLEntity
{
  public byte type = (byte)0;
  public String name = null;
  public short number = (short)0;
  public String text = null;
  public byte[] data = null;
  public int value = (int)0;

  public TraceCommand ()
  {
  } // ctor

  /**
   * Stores each value as given. The data array is assigned by reference, not copied.
   */
  public TraceCommand (byte _type, String _name, short _number, String _text, byte[] _data, int _value)
  {
    type = _type;
    name = _name;
    number = _number;
    text = _text;
    data = _data;
    value = _value;
  } // ctor

} // class TraceCommand
