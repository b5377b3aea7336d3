/*
 * Boxes one StatusInfoRec for CORBA out and inout parameters, passing reading, writing and the
 * type code to StatusInfoRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.trace;

public final class StatusInfoRecHolder
        implements org.omg.CORBA.portable.Streamable
{
    public se.elnolia.sea.webrasc.intsmt.trace.StatusInfoRec value;

    public StatusInfoRecHolder ()
    {
    }

    public StatusInfoRecHolder (final se.elnolia.sea.webrasc.intsmt.trace.StatusInfoRec initial)
    {
        // Stores the given reference as is, so the caller and the holder share one object.
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream in)
    {
        value = StatusInfoRecHelper.read (in);
    }

    public void _write (org.omg.CORBA.portable.OutputStream out)
    {
        StatusInfoRecHelper.write (out,value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StatusInfoRecHelper.type ();
    }

}
