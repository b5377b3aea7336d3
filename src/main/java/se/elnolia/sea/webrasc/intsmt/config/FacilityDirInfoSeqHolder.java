/*
 * Holds a FacilityDirInfo array for out or inout parameters that carry a sequence. Reading
 * replaces the reference with the array decoded by FacilityDirInfoSeqHelper, and writing sends the
 * current one.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityDirInfoSeqHolder 
implements
    org.omg.CORBA.portable.Streamable
{
    /**
     * The decoded array is assigned here directly, so its length comes entirely from the incoming
     * stream.
     */
    public FacilityDirInfo[] value = null;
    public FacilityDirInfoSeqHolder () {
    }
    public FacilityDirInfoSeqHolder (final FacilityDirInfo[] value) {
        this.value = value;
    }
    public void _read (final org.omg.CORBA.portable.InputStream i) {
        value = FacilityDirInfoSeqHelper.read(i);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream o) {
        FacilityDirInfoSeqHelper.write(o, value);
    }
    public org.omg.CORBA.TypeCode _type () {
        return FacilityDirInfoSeqHelper.type();
    }
}
