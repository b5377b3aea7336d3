/*
 * Carries one AuditSearchRec through CORBA marshalling as an out or inout argument holder. The ORB
 * calls _read to fill value from a stream and _write to send it, and both hand the encoding to
 * AuditSearchRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditSearchRecHolder implements Streamable
{

    public AuditSearchRec value;

    public AuditSearchRecHolder()
    {
        value = null;
    }

    public AuditSearchRecHolder(AuditSearchRec auditsearchrec)
    {
        value = null;
        value = auditsearchrec;
    }

    public void _read(InputStream inputstream)
    {
        // Replaces any earlier value rather than merging into it.
        value = AuditSearchRecHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        AuditSearchRecHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return AuditSearchRecHelper.type();
    }
}
