/*
 * Boxes one EXGWInfo so CORBA can pass it as an out or inout parameter; reading, writing and type
 * lookup all delegate to EXGWInfoHelper, which holds the wire format.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class EXGWInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.EXGWInfo value = null;

  public EXGWInfoHolder ()
  {
  }

  public EXGWInfoHolder (se.elnolia.sea.webrasc.intsmt.config.EXGWInfo initialValue)
  {
    value = initialValue;
  }

  /**
   * Replaces value with a newly read instance rather than filling in the existing one.
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.EXGWInfoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.EXGWInfoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.EXGWInfoHelper.type ();
  }

}
