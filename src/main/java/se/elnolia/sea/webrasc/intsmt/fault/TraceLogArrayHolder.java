/*
 * Wraps a TraceLogRec array as a CORBA Streamable, handing its encoding, decoding and TypeCode to
 * TraceLogArrayHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class TraceLogArrayHolder
    implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until a constructor or _read sets it, and _write passes it to the helper as it
     * stands.
     */
    public TraceLogRec[] value = null;

    public TraceLogArrayHolder ()
    {
    }

    public TraceLogArrayHolder (TraceLogRec[] initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = TraceLogArrayHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        TraceLogArrayHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return TraceLogArrayHelper.type ();
    }

}
