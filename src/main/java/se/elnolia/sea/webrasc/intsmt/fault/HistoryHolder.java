/*
 * Wraps one mutable History value so CORBA portable streams can read, write and describe it,
 * delegating each step to HistoryHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 *        Holder class for : History
 * 
 */
public final class HistoryHolder implements Streamable {
	// instance variable
	public History value;

	// constructors
	public HistoryHolder() {
		value = null;
	}

	public HistoryHolder(History _initial) {
		value = _initial;
	}

	public void _read(InputStream is) {
		// Overwrites any earlier value, including one given to the constructor, with the History
		// decoded from the stream.
		value = HistoryHelper.read(is);
	}

	public void _write(OutputStream os) {
		HistoryHelper.write(os, value);
	}

	public TypeCode _type() {
		return HistoryHelper.type();
	}
}
