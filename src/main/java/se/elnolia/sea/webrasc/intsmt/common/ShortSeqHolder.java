/*
 * Wraps a short array as a CORBA Streamable; value starts null and each stream call forwards to
 * ShortSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ShortSeqHolder implements Streamable {
	public short value[] = null;

	public ShortSeqHolder() {
	}

	public ShortSeqHolder(short[] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = ShortSeqHelper.read(i);
	}

	public TypeCode _type() {
		return ShortSeqHelper.type();
	}

	public void _write(OutputStream o) {
		// Writes whatever value currently refers to, so it must be set before marshalling.
		ShortSeqHelper.write(o, value);
	}
}
