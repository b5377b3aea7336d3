/*
 * Holds a String array for CORBA streams, forwarding _read, _write and _type to StrSeqHelper;
 * value is the only per-instance state.
 */
package se.elnolia.sea.webrasc.intsmt.common;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class StrSeqHolder implements Streamable {
	public String value[] = null;
	public static int stopFlag, guardFlag;
	public StrSeqHolder() {
	}

	public StrSeqHolder(String[] initialValue) {
		// Keeps the caller's array reference as is, so later changes to that array show through
		// value.
		value = initialValue;
	}

	public void _read(InputStream i) {
		value = StrSeqHelper.read(i);
	}

	public TypeCode _type() {
		return StrSeqHelper.type();
	}

	public void _write(OutputStream o) {
		StrSeqHelper.write(o, value);
	}
}
