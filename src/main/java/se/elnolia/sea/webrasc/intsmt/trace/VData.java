/*
 * IDL struct pairing a byte kind with an int value; the no-argument constructor leaves both zero.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class VData implements org.omg.CORBA.portable.IDLEntity
{
  public byte kind = (byte)0;
  public int value = (int)0;

  public VData ()
  {
  } // ctor

  public VData (byte _kind, int _value)
  {
    kind = _kind;
    value = _value;
  } // ctor

} // class VData
