/*
 * Streamable wrapper that holds one DectInfoRec; _read, _write and _type each hand the work to
 * DectInfoRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class DectInfoRecHolder
    implements org.omg.CORBA.portable.Streamable
{
  public DectInfoRec value = null;

  public DectInfoRecHolder ()
  {
  }

  public DectInfoRecHolder (DectInfoRec initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites the previous value rather than filling it in.
    value = DectInfoRecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // The value is passed unchanged, so it may be null if never set.
    DectInfoRecHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return DectInfoRecHelper.type ();
  }

}
