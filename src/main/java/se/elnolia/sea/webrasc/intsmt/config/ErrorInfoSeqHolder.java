/*
 * Holds an ErrorInfo array for use as a CORBA out or inout parameter; _read swaps in a freshly
 * decoded array and _write sends the current one, both through ErrorInfoSeqHelper, while _type
 * reports that helper's TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ErrorInfoSeqHolder implements org.omg.CORBA.portable.Streamable {
    public se.elnolia.sea.webrasc.intsmt.config.ErrorInfo value[] = null;

    public ErrorInfoSeqHolder() {
    }

    public ErrorInfoSeqHolder(se.elnolia.sea.webrasc.intsmt.config.ErrorInfo[] initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHelper.type();
    }
}
