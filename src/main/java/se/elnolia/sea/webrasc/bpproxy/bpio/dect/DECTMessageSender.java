/*
 * Contract for the outgoing DECT side: sending a message, which may block and be interrupted,
 * releasing the sender, reporting readiness and stopping its threads.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public interface DECTMessageSender{

	public void send(DECTMessage msg)throws ConnectionException,InterruptedException;
	public void releaseDectMsgSender()throws ConnectionException;
	public boolean isReadyForCommunication();
	public void stopAllThreads();
	
}
