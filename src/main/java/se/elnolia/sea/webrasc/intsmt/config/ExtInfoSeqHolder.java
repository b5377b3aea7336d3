/*
 * Boxes an ExtInfo array, the sequence form, for CORBA out and inout parameters; ExtInfoSeqHelper
 * does all marshalling, so the holder only keeps the reference between calls.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExtInfoSeqHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until it is set by the constructor or by _read.
   */
  public se.elnolia.sea.webrasc.intsmt.config.ExtInfo value[] = null;

  public ExtInfoSeqHolder ()
  {
  }

  public ExtInfoSeqHolder (se.elnolia.sea.webrasc.intsmt.config.ExtInfo[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHelper.type ();
  }

}
