/*
 * Wraps a single OSResource so CORBA portable streams can marshal it, with all encoding, decoding
 * and type description handed to OSResourceHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class OSResourceHolder
    implements org.omg.CORBA.portable.Streamable
{
    public OSResource value = null;

    public OSResourceHolder ()
    {
    }

    public OSResourceHolder (OSResource initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces the held reference rather than filling in the existing object.
        value = OSResourceHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        OSResourceHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return OSResourceHelper.type ();
    }

}
