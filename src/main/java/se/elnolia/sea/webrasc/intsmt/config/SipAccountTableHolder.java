/*
 * Holds one SipAccountTable so that _read, _write and _type can delegate to SipAccountTableHelper,
 * replacing or sending the held value.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class SipAccountTableHolder implements org.omg.CORBA.portable.Streamable
{
   public se.elnolia.sea.webrasc.intsmt.config.SipAccountTable value = null;

  public SipAccountTableHolder ()
  {
  }

  public SipAccountTableHolder (se.elnolia.sea.webrasc.intsmt.config.SipAccountTable initial)
  {
    value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.SipAccountTableHelper.read (i);
  }

  /**
   * value is still null after the no-argument constructor, and the helper dereferences it, so set
   * it before writing.
   */
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.SipAccountTableHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.SipAccountTableHelper.type ();
  }
}
