/*
 * Wraps a two-dimensional String array as a CORBA Streamable, forwarding each stream call to
 * StrSeqSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class StrSeqSeqHolder implements Streamable {
	public String value[][] = null;

	public StrSeqSeqHolder() {
	}

	public StrSeqSeqHolder(String[][] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = StrSeqSeqHelper.read(i);
	}

	public TypeCode _type() {
		// Reports the helper's TypeCode, which describes the type this holder carries.
		return StrSeqSeqHelper.type();
	}

	public void _write(OutputStream o) {
		StrSeqSeqHelper.write(o, value);
	}
}
