/*
 * Boxes a DifffacRec array so a CORBA call can pass the sequence as an out or inout argument;
 * DifffacSeqHelper does the stream work.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;

public final class DifffacSeqHolder implements org.omg.CORBA.portable.Streamable {
    public DifffacRec value[] = null;

    public DifffacSeqHolder() {
    }

    public DifffacSeqHolder(DifffacRec[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Swaps in the array that DifffacSeqHelper.read returns.
        value = DifffacSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        DifffacSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        // Gives the sequence's type code from the same helper that _write uses.
        return DifffacSeqHelper.type();
    }
}
