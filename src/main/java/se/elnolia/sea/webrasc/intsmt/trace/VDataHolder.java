/*
 * Holds one VData for CORBA out or inout parameters, with all marshalling done by VDataHelper.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class VDataHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read assigns the struct the helper reads, and _write sends whatever is held.
   */
  public se.elnolia.sea.webrasc.intsmt.trace.VData value = null;

  public VDataHolder ()
  {
  }

  public VDataHolder (se.elnolia.sea.webrasc.intsmt.trace.VData initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.trace.VDataHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.trace.VDataHelper.write (o, value);
  }

  /**
   * Returns the TypeCode from VDataHelper, so type information stays defined in one place.
   */
  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.trace.VDataHelper.type ();
  }

}
