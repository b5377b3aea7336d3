/*
 * Wraps one FacilityDirInfo so a CORBA call can hand back a replacement through an out or inout
 * parameter. Marshalling and the TypeCode both come from FacilityDirInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityDirInfoHolder 
implements
    org.omg.CORBA.portable.Streamable
{
    /**
     * Null until set by a constructor or by _read; _write passes it to the helper as it stands.
     */
    public FacilityDirInfo value = null;
    public FacilityDirInfoHolder () {
    }
    public FacilityDirInfoHolder (final FacilityDirInfo value) {
        this.value = value;
    }
    public void _read (final org.omg.CORBA.portable.InputStream i) {
        value = FacilityDirInfoHelper.read(i);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream o) {
        FacilityDirInfoHelper.write(o, value);
    }
    public org.omg.CORBA.TypeCode _type () {
        return FacilityDirInfoHelper.type();
    }
}
