/*
 * Wraps a DECTBaseMgr object reference so it can be passed as an out or inout CORBA parameter.
 * DECTBaseMgrHelper does the stream work and supplies the TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class DECTBaseMgrHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr value = null;

  public DECTBaseMgrHolder ()
  {
  }

  public DECTBaseMgrHolder (se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces any earlier reference with the one the helper reads from the stream.
    value = se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgrHelper.type ();
  }

}
