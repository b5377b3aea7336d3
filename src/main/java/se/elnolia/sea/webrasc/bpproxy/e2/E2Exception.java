package se.elnolia.sea.webrasc.bpproxy.e2;

import se.elnolia.sea.OAMException;

/**
 * A fault of the E2 record layer: a record the PBX does not hold, or a place outside a record.
 */
public class E2Exception extends OAMException {
	/** The PBX holds no record at the address asked for. */
	public static final int NO_RECORD = 1;
	/** A read or write reaches past the end of the record. */
	public static final int OUT_OF_RECORD = 2;

	public E2Exception(int code, String message) {
		super(code, message);
	}
}
