package se.elnolia.sea.dth;

import se.elnolia.sea.OAMException;

/**
 * A fault of the data tables: a value that a market cannot show.
 */
public class DTHException extends OAMException {
	public DTHException(int code, String message) {
		super(code, message);
	}
}
