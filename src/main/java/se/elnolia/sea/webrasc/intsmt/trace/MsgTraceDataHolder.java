/*
 * Boxes one MsgTraceData so a CORBA call can hand a value back through an out or inout parameter;
 * MsgTraceDataHelper does the marshalling and supplies the type code.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class MsgTraceDataHolder
        implements org.omg.CORBA.portable.Streamable
{
    public se.elnolia.sea.webrasc.intsmt.trace.MsgTraceData value;

    public MsgTraceDataHolder ()
    {
    }

    public MsgTraceDataHolder (final se.elnolia.sea.webrasc.intsmt.trace.MsgTraceData initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        // Replaces the held reference with a newly read object rather than filling the old one.
        value = MsgTraceDataHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        MsgTraceDataHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return MsgTraceDataHelper.type ();
    }

}
