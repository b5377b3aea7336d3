/*
 * Common contract for the DECT transports: connect opens the link, write sends DECT bytes, and
 * releaseDECTConnection tears the link down and reports whether that succeeded.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;

/**
 *  This interface is implemented by IO elements.
 *
 */
public interface DECTIOInterface {

	public void write(byte[] byte_array) throws ConnectionException;
	public void write(byte[] byte_array, int offset, int length) throws ConnectionException;
	public boolean releaseDECTConnection();
	public void connect(ProgressIndication pi)  throws ConnectionException;
	public boolean isReadyForCommunication();

}
