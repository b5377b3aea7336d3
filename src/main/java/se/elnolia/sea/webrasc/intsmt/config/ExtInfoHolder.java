/*
 * Boxes a single ExtInfo so it can travel as a CORBA out or inout parameter, with reading, writing
 * and type lookup all delegated to ExtInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExtInfoHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.ExtInfo value = null;

  public ExtInfoHolder ()
  {
  }

  public ExtInfoHolder (se.elnolia.sea.webrasc.intsmt.config.ExtInfo initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // The decoded result replaces whatever reference was held before.
    value = se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.ExtInfoHelper.type ();
  }

}
