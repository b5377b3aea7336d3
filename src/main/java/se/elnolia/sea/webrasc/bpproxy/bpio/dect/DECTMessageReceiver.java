/*
 * Contract for a consumer of incoming DECT traffic: it takes messages or connection failures and
 * reports whether it is ready.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public interface DECTMessageReceiver{

	public void put(DECTMessage msg);
	public void put(ConnectionException ex);
	public boolean isReadyForCommunication();
}
