/*
 * Wraps one FacilityCardInfo in a box whose contents a CORBA call can replace, for out or inout
 * parameters. The ORB fills and sends it through FacilityCardInfoHelper's read and write.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityCardInfoHolder 
implements
    org.omg.CORBA.portable.Streamable
{
    /**
     * Starts as null when the no-argument constructor is used; _write hands whatever is held to
     * the helper unchanged.
     */
    public FacilityCardInfo value = null;
    public FacilityCardInfoHolder () {
    }
    public FacilityCardInfoHolder (final FacilityCardInfo value) {
        this.value = value;
    }
    public void _read (final org.omg.CORBA.portable.InputStream i) {
        value = FacilityCardInfoHelper.read(i);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream o) {
        FacilityCardInfoHelper.write(o, value);
    }
    public org.omg.CORBA.TypeCode _type () {
        return FacilityCardInfoHelper.type();
    }
}
