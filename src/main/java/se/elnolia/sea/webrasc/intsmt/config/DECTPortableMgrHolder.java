/*
 * Lets a DECTPortableMgr object reference be passed as a CORBA out or inout parameter, and takes
 * its marshalling and type code from DECTPortableMgrHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : DECTPortableMgr
 * 
 * @see se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr
 */
public final class DECTPortableMgrHolder implements
        org.omg.CORBA.portable.Streamable {
    /**
     * Public and null by default; _write hands whatever is stored here, null included, straight to
     * DECTPortableMgrHelper.write.
     */
    public DECTPortableMgr value = null;

    public DECTPortableMgrHolder() {
    }

    public DECTPortableMgrHolder(
            DECTPortableMgr initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DECTPortableMgrHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DECTPortableMgrHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return DECTPortableMgrHelper.type();
    }
}
