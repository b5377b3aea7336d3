/*
 * Contract for message loggers that are created, fed messages, drained with get(), cleared and
 * closed.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public interface EventLoggerInterface {
	
	public boolean create();
	public void close();
	public void clear();
	public void add(DECTMessage msg);
	public DECTMessage[] get();	
}
