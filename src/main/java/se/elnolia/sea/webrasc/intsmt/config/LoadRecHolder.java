/*
 * Wraps one LoadRec as a Streamable, so generic CORBA code can read, write and type it through
 * LoadRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class LoadRecHolder
  implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.LoadRec value = null;

  public LoadRecHolder ()
  {
  }

  public LoadRecHolder (se.elnolia.sea.webrasc.intsmt.config.LoadRec initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces value with a newly decoded record rather than filling the old one.
    value = se.elnolia.sea.webrasc.intsmt.config.LoadRecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.LoadRecHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.LoadRecHelper.type ();
  }

}
