/*
 * Wraps a FacilityMgr object reference so a CORBA call can return one through an out or inout
 * parameter. FacilityMgrHelper reads and writes the reference and supplies its TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityMgrHolder 
implements
    org.omg.CORBA.portable.Streamable
{
    public FacilityMgr value = null;
    public FacilityMgrHolder () {
    }
    public FacilityMgrHolder (final FacilityMgr value) {
        this.value = value;
    }
    public void _read (final org.omg.CORBA.portable.InputStream i) {
        value = FacilityMgrHelper.read(i);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream o) {
        FacilityMgrHelper.write(o, value);
    }
    public org.omg.CORBA.TypeCode _type () {
        return FacilityMgrHelper.type();
    }
}
