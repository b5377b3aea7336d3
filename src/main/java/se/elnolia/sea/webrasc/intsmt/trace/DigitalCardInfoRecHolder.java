/*
 * Streamable holder for a DigitalCardInfoRec, giving one place to read, write and describe the
 * nested DECT and ISDN record on a CORBA stream.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class DigitalCardInfoRecHolder
    implements org.omg.CORBA.portable.Streamable
{
  public DigitalCardInfoRec value = null;

  public DigitalCardInfoRecHolder ()
  {
  }

  public DigitalCardInfoRecHolder (DigitalCardInfoRec initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = DigitalCardInfoRecHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // The helper receives value as it stands, null included.
    DigitalCardInfoRecHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return DigitalCardInfoRecHelper.type ();
  }

}
