/*
 * Wraps a TraceCardRec array so it can act as a CORBA out or inout parameter; the ORB calls _read
 * and _write, which hand the whole sequence to TraceCardRecSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class TraceCardRecSeqHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; each _read replaces the reference with the array the helper returns rather than
   * filling the old one.
   */
  public se.elnolia.sea.webrasc.intsmt.trace.TraceCardRec value[] = null;

  public TraceCardRecSeqHolder ()
  {
  }

  public TraceCardRecSeqHolder (se.elnolia.sea.webrasc.intsmt.trace.TraceCardRec[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.trace.TraceCardRecSeqHelper.type ();
  }

}
