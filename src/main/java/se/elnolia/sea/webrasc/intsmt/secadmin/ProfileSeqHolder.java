/*
 * Lets a ProfileRec array travel as a CORBA out or inout parameter. _read overwrites value with
 * the sequence ProfileSeqHelper decodes, and _write sends the current array through the same
 * helper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProfileSeqHolder implements Streamable
{

    /**
     * Null unless supplied; the constructor keeps the caller's array by reference rather than
     * copying it.
     */
    public ProfileRec value[];

    public ProfileSeqHolder()
    {
        value = null;
    }

    public ProfileSeqHolder(ProfileRec profilerec[])
    {
        value = null;
        value = profilerec;
    }

    public void _read(InputStream inputstream)
    {
        value = ProfileSeqHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        ProfileSeqHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return ProfileSeqHelper.type();
    }
}
