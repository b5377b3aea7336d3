/*
 * Wraps one DECTPortableInfo so it can travel as a CORBA out or inout parameter, and reads, writes
 * and describes that value through DECTPortableInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : DECTPortableInfo
 * 
 * @see se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfo
 */
public final class DECTPortableInfoHolder implements
        org.omg.CORBA.portable.Streamable {
    /**
     * Stays null until a constructor or _read sets it, or a caller assigns it directly, since the
     * field is public.
     */
    public DECTPortableInfo value = null;

    public DECTPortableInfoHolder() {
    }

    public DECTPortableInfoHolder(DECTPortableInfo initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DECTPortableInfoHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DECTPortableInfoHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DECTPortableInfoHelper.type();
    }
}
