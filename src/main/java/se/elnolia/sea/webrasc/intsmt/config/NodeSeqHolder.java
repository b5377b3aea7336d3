/*
 * Wraps a NodeRec array so it can travel as a CORBA holder argument; reading, writing and the type
 * code are each delegated to NodeSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

final public class NodeSeqHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; _read replaces this reference with whatever the helper returns, so an array held
   * before is not filled in place.
   */
  public se.elnolia.sea.webrasc.intsmt.config.NodeRec value[] = null;

  public NodeSeqHolder ()
  {
  }
  public NodeSeqHolder (se.elnolia.sea.webrasc.intsmt.config.NodeRec[] value)
  {
    this.value = value;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = se.elnolia.sea.webrasc.intsmt.config.NodeSeqHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    se.elnolia.sea.webrasc.intsmt.config.NodeSeqHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return se.elnolia.sea.webrasc.intsmt.config.NodeSeqHelper.type();
  }
}
