/*
 * Wraps one ExtFwData for CORBA out and inout parameters, passing reading, writing and type lookup
 * to ExtFwDataHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ExtFwDataHolder
  implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null. Set it before _write is called, because ExtFwDataHelper.write reads its fields
   * directly.
   */
  public se.elnolia.sea.webrasc.intsmt.config.ExtFwData value = null;

  public ExtFwDataHolder()
  {
  }

  public ExtFwDataHolder(se.elnolia.sea.webrasc.intsmt.config.ExtFwData initialValue)
  {
    value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.ExtFwDataHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.ExtFwDataHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return se.elnolia.sea.webrasc.intsmt.config.ExtFwDataHelper.type();
  }

}
