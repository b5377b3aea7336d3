/*
 * Wraps a single TraceLogEntry as a CORBA Streamable, so stream reads and writes of it go through
 * TraceLogEntryHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

final public class TraceLogEntryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public TraceLogEntry value = null;

    public TraceLogEntryHolder ()
    {
    }

    public TraceLogEntryHolder (TraceLogEntry initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Overwrites value with the entry the helper decodes, so any earlier reference is dropped
        // from the holder.
        value = TraceLogEntryHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        TraceLogEntryHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return TraceLogEntryHelper.type ();
    }

}
