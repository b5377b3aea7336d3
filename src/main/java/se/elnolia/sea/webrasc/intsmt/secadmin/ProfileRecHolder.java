/*
 * Wraps one ProfileRec so a CORBA call can return it through a parameter. The ORB invokes _read
 * and _write, which hand the stream and value to ProfileRecHelper, and _type reports that helper's
 * type code.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ProfileRecHolder implements Streamable
{

    public ProfileRec value;

    public ProfileRecHolder()
    {
        value = null;
    }

    public ProfileRecHolder(ProfileRec profilerec)
    {
        value = null;
        value = profilerec;
    }

    public void _read(InputStream inputstream)
    {
        value = ProfileRecHelper.read(inputstream);
    }

    public void _write(OutputStream outputstream)
    {
        ProfileRecHelper.write(outputstream, value);
    }

    public TypeCode _type()
    {
        return ProfileRecHelper.type();
    }
}
