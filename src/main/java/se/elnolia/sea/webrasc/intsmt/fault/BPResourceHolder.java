/*
 * Streamable holder that carries a BPResource through out and inout parameters; _read, _write and
 * _type forward to BPResourceHelper, and value stays null until it is set or read.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class BPResourceHolder
    implements org.omg.CORBA.portable.Streamable
{
    public BPResource value = null;

    public BPResourceHolder ()
    {
    }

    public BPResourceHolder (BPResource initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = BPResourceHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        BPResourceHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return BPResourceHelper.type ();
    }

}
