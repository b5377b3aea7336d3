/*
 * Carries a TraceCommand array as a CORBA out or inout parameter; _read, _write and _type all
 * delegate to TraceCmdSeqHelper, so this class holds no marshalling logic itself.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class TraceCmdSeqHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until set by the constructor, the caller or _read, which swaps in the helper's
   * array.
   */
  public se.elnolia.sea.webrasc.intsmt.trace.TraceCommand value[] = null;

  public TraceCmdSeqHolder ()
  {
  }

  public TraceCmdSeqHolder (se.elnolia.sea.webrasc.intsmt.trace.TraceCommand[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.trace.TraceCmdSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.trace.TraceCmdSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.trace.TraceCmdSeqHelper.type ();
  }

}
