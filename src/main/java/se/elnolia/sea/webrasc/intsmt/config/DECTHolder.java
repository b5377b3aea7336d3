/*
 * Wraps one DECT object reference so it can travel as an out or inout CORBA parameter. DECTHelper
 * reads it, writes it and gives its TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.DECT value = null;

  public DECTHolder ()
  {
  }

  public DECTHolder (se.elnolia.sea.webrasc.intsmt.config.DECT initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites the current value with the one the helper reads from the stream.
    value = se.elnolia.sea.webrasc.intsmt.config.DECTHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.DECTHelper.type ();
  }

}
