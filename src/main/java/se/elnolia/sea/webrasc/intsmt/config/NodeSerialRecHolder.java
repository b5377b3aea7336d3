/*
 * Wraps one NodeSerialRec so it can travel as a CORBA holder argument, with marshalling and the
 * type code each delegated to NodeSerialRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class NodeSerialRecHolder implements org.omg.CORBA.portable.Streamable
{
  public se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec value = null;

  public NodeSerialRecHolder ()
  {
  }
  public NodeSerialRecHolder (se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec value)
  {
    this.value = value;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Passes value unchanged, so a holder built with no argument hands null to the helper.
    se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHelper.type();
  }
}
