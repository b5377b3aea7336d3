/*
 * Wraps an array of DECTBaseInfo so a CORBA sequence can be returned through a parameter. Reading,
 * writing and the TypeCode all come from DECTBaseInfoSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTBaseInfoSeqHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * The C-style brackets make this a DECTBaseInfo[]. The one-argument constructor stores the
   * caller's array reference, not a copy.
   */
  public se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo value[] = null;

  public DECTBaseInfoSeqHolder ()
  {
  }

  public DECTBaseInfoSeqHolder (se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHelper.type ();
  }

}
