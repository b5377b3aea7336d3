/*
 * Holds an AuditRec array for CORBA out and inout parameters. _read replaces value with the
 * sequence that AuditSeqHelper decodes, and _write and _type pass the current array and type code
 * through that same helper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AuditSeqHolder implements Streamable
{

    public AuditRec value[];

    public AuditSeqHolder()
    {
        value = null;
    }

    public AuditSeqHolder(AuditRec auditrec[])
    {
        value = null;
        value = auditrec;
    }

    public void _read(InputStream inputstream)
    {
        value = AuditSeqHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        AuditSeqHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return AuditSeqHelper.type();
    }
}
