/*
 * Wraps one SipRegTable in a mutable Streamable holder so a CORBA call can pass it as an out or
 * inout argument. Reading, writing and the type code are all handed to SipRegTableHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipRegTableHolder implements org.omg.CORBA.portable.Streamable
{
  public SipRegTable value = null;

  public SipRegTableHolder ()
  {
  }

  public SipRegTableHolder (SipRegTable initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SipRegTableHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SipRegTableHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SipRegTableHelper.type ();
  }

}
