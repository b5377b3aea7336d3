/*
 * Lets an ErrorInfo travel as a CORBA out or inout parameter: the caller passes this box, and
 * _read overwrites value with what ErrorInfoHelper decodes from the stream.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Error detail
 */
public final class ErrorInfoHolder implements org.omg.CORBA.portable.Streamable {
    public se.elnolia.sea.webrasc.intsmt.config.ErrorInfo value = null;

    public ErrorInfoHolder() {
    }

    public ErrorInfoHolder(se.elnolia.sea.webrasc.intsmt.config.ErrorInfo initialValue) {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream i) {
        value = ErrorInfoHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o) {
        // Encodes value as it stands at the moment of the call.
        ErrorInfoHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return ErrorInfoHelper.type();
    }
}
