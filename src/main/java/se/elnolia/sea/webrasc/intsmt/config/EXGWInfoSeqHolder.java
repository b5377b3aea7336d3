/*
 * Same holder pattern as EXGWInfoHolder, but it boxes a whole EXGWInfo array, so a callee can hand
 * back a sequence of any length; marshalling goes through EXGWInfoSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class EXGWInfoSeqHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set; the constructor stores the caller's array reference without copying it.
   */
  public se.elnolia.sea.webrasc.intsmt.config.EXGWInfo value[] = null;

  public EXGWInfoSeqHolder ()
  {
  }

  public EXGWInfoSeqHolder (se.elnolia.sea.webrasc.intsmt.config.EXGWInfo[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHelper.type ();
  }

}
