package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.report.Report;

/**
 * A request of an adapter that failed: the PBX answered with an error status (the code is that
 * status), the channel failed (the code is the driver's ConnectionException id), or the answer was
 * not the one asked for (10707, the driver's code for an unexpected message).
 */
public class AdapterException extends OAMException {
	/** Tested by the adapters' loops; always false. */
	public static boolean db;

	/** The answer does not belong to the request (the driver's "unknown message"). */
	public static final int UNEXPECTED_ANSWER = 10707;

	private final String source;

	/**
	 * @param source the node (the handler's name)
	 * @param origin the adapter that failed
	 */
	public AdapterException(String source, Object origin, String message, int code, String detail) {
		super(code, message, detail);
		this.source = source;
	}

	/** The node whose adapter failed. */
	public String getSource() {
		return source;
	}

	/** Writes the failure to the report log (the DECT handler's mask). */
	public void report() {
		Report.write(source, 7340032, this, "report", getErrorCode(), 1, "" + this);
	}
}
