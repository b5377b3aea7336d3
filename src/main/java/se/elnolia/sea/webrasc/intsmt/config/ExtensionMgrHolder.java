/*
 * Boxes an ExtensionMgr object reference for CORBA out and inout parameters, passing every read,
 * write and type request to ExtensionMgrHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

//extension manager
public final class ExtensionMgrHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr value = null;

  public ExtensionMgrHolder ()
  {
  }

  public ExtensionMgrHolder (se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Assigns the reference decoded from the stream, discarding the previous one.
    value = se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper.write (o, value);
  }

  /**
   * Returns the TypeCode that ExtensionMgrHelper supplies for the interface.
   */
  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrHelper.type ();
  }

}
