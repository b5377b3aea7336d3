/*
 * Streamable holder for one MORec; _read, _write and _type all forward to MORecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class MORecHolder
  implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.MORec value = null;

  public MORecHolder ()
  {
  }

  public MORecHolder (se.elnolia.sea.webrasc.intsmt.config.MORec initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a fresh record decoded from i.
    value = se.elnolia.sea.webrasc.intsmt.config.MORecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // value must be non-null, because MORecHelper.write reads its fields directly.
    se.elnolia.sea.webrasc.intsmt.config.MORecHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.MORecHelper.type ();
  }

}
