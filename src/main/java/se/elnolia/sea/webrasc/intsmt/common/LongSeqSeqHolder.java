/*
 * Wraps a two-dimensional int array as a CORBA Streamable, passing reading, writing and type
 * lookup to LongSeqSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class LongSeqSeqHolder implements Streamable {
	public int value[][] = null;

	public LongSeqSeqHolder() {
	}

	public LongSeqSeqHolder(int[][] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		// Swaps in the array the helper returns instead of filling the old one.
		value = LongSeqSeqHelper.read(i);
	}

	public TypeCode _type() {
		return LongSeqSeqHelper.type();
	}

	public void _write(OutputStream o) {
		LongSeqSeqHelper.write(o, value);
	}
}
