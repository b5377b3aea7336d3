/*
 * Common contract for agent drivers: open a connection, release it, and report status and an error
 * code.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.agentdriver;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;

public interface AgentDriverInt {

	public void initConnection() throws ConnectionException;

	public void release() throws Exception;

	public boolean getStatus();

	public int getErrorCode();
}
