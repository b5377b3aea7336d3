/*
 * Boxes a DiffdirRec array so a CORBA call can pass the sequence as an out or inout argument;
 * DiffdirSeqHelper does the stream work.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class DiffdirSeqHolder implements org.omg.CORBA.portable.Streamable {
    public DiffdirRec value[] = null;

    public DiffdirSeqHolder() {
    }

    public DiffdirSeqHolder(DiffdirRec[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Swaps in the array that DiffdirSeqHelper.read returns.
        value = DiffdirSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DiffdirSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        // Gives the sequence's type code from the same helper that _write uses.
        return DiffdirSeqHelper.type();
    }

}
