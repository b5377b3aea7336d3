package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * This class acts as a Holder for VerSeq
 */
public final class VerSeqHolder implements Streamable {
	/**
	 * The VerSeq value managed by this Holder
	 */
	public VerRec[] value = null;

	/**
	 * A default constructor
	 */
	public VerSeqHolder() {
	}

	/**
	 * Constructs a Holder for the value parameter
	 * 
	 * @param initial
	 *            the initial value of this Holder
	 */
	public VerSeqHolder(VerRec[] initial) {
		value = initial;
	}

	/**
	 * Reads the CORBA type from istream into variable value.
	 * 
	 * @param istream
	 *            the stream to read from
	 */
	public void _read(InputStream istream) {
		value = VerSeqHelper.read(istream);
	}

	/**
	 * Writes variable value into the CORBA stream ostream.
	 * 
	 * @param ostream
	 *            the stream to write into
	 */
	public void _write(OutputStream ostream) {
		VerSeqHelper.write(ostream, value);
	}

	/**
	 * @return the CORBA type
	 */
	public TypeCode _type() {
		return VerSeqHelper.type();
	}
}
