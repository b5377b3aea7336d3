/*
 * Holds an int array as a CORBA Streamable for out and inout parameters, handing marshalling and
 * the TypeCode to LongSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class LongSeqHolder implements Streamable {
	/**
	 * The element type is int because an IDL long maps to a 32-bit Java int.
	 */
	public int value[] = null;

	public LongSeqHolder() {
	}

	public LongSeqHolder(int[] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = LongSeqHelper.read(i);
	}

	public TypeCode _type() {
		return LongSeqHelper.type();
	}

	public void _write(OutputStream o) {
		LongSeqHelper.write(o, value);
	}
}
