/*
 * Holds a byte array as a CORBA Streamable for out and inout parameters, handing marshalling and
 * the TypeCode to ByteSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ByteSeqHolder implements Streamable {
	public byte value[] = null;

	public ByteSeqHolder() {
	}

	public ByteSeqHolder(byte[] initialValue) {
		value = initialValue;
	}

	/**
	 * Replaces the reference in value with whatever ByteSeqHelper reads; the array held before is
	 * not written into.
	 */
	public void _read(InputStream i) {
		value = ByteSeqHelper.read(i);
	}

	public TypeCode _type() {
		return ByteSeqHelper.type();
	}

	public void _write(OutputStream o) {
		ByteSeqHelper.write(o, value);
	}
}
