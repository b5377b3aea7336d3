/*
 * Wraps a ProgressIndicator reference so it can travel as a CORBA holder argument; _read, _write
 * and _type each forward to ProgressIndicatorHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class ProgressIndicatorHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator value = null;

  public ProgressIndicatorHolder ()
  {
  }
  public ProgressIndicatorHolder (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator value)
  {
    this.value = value;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites any reference already held with the one the helper reads from the stream.
    value = se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHelper.type();
  }
}
