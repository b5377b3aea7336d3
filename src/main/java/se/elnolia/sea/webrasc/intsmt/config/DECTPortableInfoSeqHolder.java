/*
 * Carries an array of DECTPortableInfo as a CORBA out or inout parameter, so that getPortableInfo
 * can hand the array back through the value field.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : DECTPortableInfoSeq
 */
public final class DECTPortableInfoSeqHolder implements
        org.omg.CORBA.portable.Streamable {
    public DECTPortableInfo[] value = null;

    public DECTPortableInfoSeqHolder() {
    }

    public DECTPortableInfoSeqHolder(DECTPortableInfo[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces the whole array with what DECTPortableInfoSeqHelper decodes; the earlier array
        // is not merged with the new one.
        value = DECTPortableInfoSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DECTPortableInfoSeqHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DECTPortableInfoSeqHelper.type();
    }
}
