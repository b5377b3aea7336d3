/*
 * Collects DECTMessages in memory and mirrors each add, clear and close to an optional child
 * logger set by createChain. get() drains the log: it returns everything added since the last
 * drain and empties the log, or returns null when the log is empty.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.dect;

import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.bpio.message.DECTMessage;

public class EventLogger2Vector implements EventLoggerInterface {

	protected EventLoggerInterface child = null;
	protected Vector log = null;
		
	public EventLogger2Vector() {
		create();
	}

	public boolean create() {
		log = new Vector();
		return log != null;
	}

	/**
	 * The child is closed and dropped, but this log stays usable.
	 */
	public void close() {
		log.clear();
		if(child != null) {
			child.close();
			child = null;
		}
	}

	public void clear() {
		log.clear();
		if(child != null) {
			child.clear();
		}
	}

	public void add(DECTMessage msg) {
		log.add(msg);
		if(child!=null) {
			child.add(msg);
		}		
	}

	public DECTMessage[] get() {
		// Holding the Vector's own lock stops an add from landing between toArray and clear, since
		// Vector synchronizes its methods on itself.
		synchronized(log) {
			if(log.size() > 0) {
				DECTMessage[] rv_buffer = new DECTMessage[log.size()];
				rv_buffer = (DECTMessage[])log.toArray(rv_buffer);
				log.clear();
				return rv_buffer;
				
			}
			else {
				return null;
			}
		}
	}

	public void createChain(EventLoggerInterface childLog) {
		this.child = childLog;
	}

}
