/*
 * Holds a SipRegTable array as a mutable Streamable so a CORBA call can pass a sequence as an out
 * or inout argument. All stream and type operations forward to SipRegTableSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipRegTableSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public SipRegTable value[] = null;

  public SipRegTableSeqHolder ()
  {
  }

  public SipRegTableSeqHolder (SipRegTable[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SipRegTableSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SipRegTableSeqHelper.write (o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return SipRegTableSeqHelper.type ();
  }

}
