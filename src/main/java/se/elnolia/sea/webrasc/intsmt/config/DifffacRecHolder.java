/*
 * Wraps a single DifffacRec in a mutable box so a CORBA call can pass it as an out or inout
 * argument, handing reading, writing and type lookup to DifffacRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class DifffacRecHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Starts as null until a constructor or _read sets it.
     */
    public DifffacRec value = null;

    public DifffacRecHolder() {
    }

    public DifffacRecHolder(DifffacRec initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DifffacRecHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DifffacRecHelper.write(o, value);
    }

    public TypeCode _type() {
        return DifffacRecHelper.type();
    }

}
