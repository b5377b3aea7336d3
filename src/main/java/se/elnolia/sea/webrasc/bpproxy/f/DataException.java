package se.elnolia.sea.webrasc.bpproxy.f;

import se.elnolia.sea.OAMException;

/**
 * A fault of a data handler of the node, with the exception it comes from (e.g. the adapter's
 * AdapterException).
 */
public class DataException extends OAMException {
	private final Exception nested;

	public DataException(int code, String message, Exception nested) {
		super(code, message);
		this.nested = nested;
	}

	/** The exception this one comes from, or null. */
	public Exception getNested() {
		return nested;
	}
}
