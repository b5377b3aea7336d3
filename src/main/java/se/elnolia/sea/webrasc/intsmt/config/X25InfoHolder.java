package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class acts as a Holder for X25Info
 */
public final class X25InfoHolder implements Streamable {
	/**
	 * The X25Info value managed by this Holder
	 */
	public X25Info value = null;

	/**
	 * A default constructor
	 */
	public X25InfoHolder() {
	}

	/**
	 * Constructs a Holder for the value parameter
	 * 
	 * @param initial
	 *            the initial value of this Holder
	 */
	public X25InfoHolder(X25Info initial) {
		value = initial;
	}

	/**
	 * Reads the CORBA type from istream into variable value.
	 * 
	 * @param istream
	 *            the stream to read from
	 */
	public void _read(InputStream istream) {
		value = X25InfoHelper.read(istream);
	}

	/**
	 * Writes variable value into the CORBA stream ostream.
	 * 
	 * @param ostream
	 *            the stream to write into
	 */
	public void _write(OutputStream ostream) {
		X25InfoHelper.write(ostream, value);
	}

	/**
	 * @return the CORBA type
	 */
	public TypeCode _type() {
		return X25InfoHelper.type();
	}
}
