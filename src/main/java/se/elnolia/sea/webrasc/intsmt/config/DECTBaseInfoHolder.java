/*
 * Wraps one DECTBaseInfo so CORBA calls can pass it as an out or inout parameter. _read and _write
 * hand the marshalling to DECTBaseInfoHelper, and _type returns that helper's TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTBaseInfoHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor or _read sets it. _write passes whatever is here straight to
   * the helper.
   */
  public se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo value = null;

  public DECTBaseInfoHolder ()
  {
  }

  public DECTBaseInfoHolder (se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoHelper.type ();
  }

}
