/*
 * Boxes a MsgTraceData array, the IDL sequence form, so CORBA calls can return it through out or
 * inout parameters; MsgTraceDataSeqHelper does the marshalling and supplies the type code.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class MsgTraceDataSeqHolder
        implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until the second constructor or _read sets it.
     */
    public se.elnolia.sea.webrasc.intsmt.trace.MsgTraceData[] value;

    public MsgTraceDataSeqHolder ()
    {
    }

    public MsgTraceDataSeqHolder (final se.elnolia.sea.webrasc.intsmt.trace.MsgTraceData[] initial)
    {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = MsgTraceDataSeqHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        MsgTraceDataSeqHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return MsgTraceDataSeqHelper.type ();
    }

}
