/*
 * Wraps a single DiffdirRec in a mutable box so a CORBA call can pass it as an out or inout
 * argument, handing reading, writing and type lookup to DiffdirRecHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class DiffdirRecHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Starts as null until a constructor or _read sets it.
     */
    public DiffdirRec value = null;

    public DiffdirRecHolder() {
    }

    public DiffdirRecHolder(DiffdirRec initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = DiffdirRecHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DiffdirRecHelper.write(o, value);
    }

    public TypeCode _type() {
        return DiffdirRecHelper.type();
    }

}
