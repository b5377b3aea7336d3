/*
 * Holds a FacilityCardInfo array so one out or inout parameter can carry a whole sequence. _read
 * swaps in the array that FacilityCardInfoSeqHelper decodes rather than filling the old one.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class FacilityCardInfoSeqHolder 
implements
    org.omg.CORBA.portable.Streamable
{
    /**
     * Reassigned as a whole on each _read, so earlier references to the old array see no update.
     */
    public FacilityCardInfo[] value = null;
    public FacilityCardInfoSeqHolder () {
    }
    public FacilityCardInfoSeqHolder (final FacilityCardInfo[] value) {
        this.value = value;
    }
    public void _read (final org.omg.CORBA.portable.InputStream i) {
        value = FacilityCardInfoSeqHelper.read(i);
    }
    public void _write (final org.omg.CORBA.portable.OutputStream o) {
        FacilityCardInfoSeqHelper.write(o, value);
    }
    public org.omg.CORBA.TypeCode _type () {
        return FacilityCardInfoSeqHelper.type();
    }
}
