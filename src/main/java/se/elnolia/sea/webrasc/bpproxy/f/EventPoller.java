package se.elnolia.sea.webrasc.bpproxy.f;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;

/**
 * Watches a DECT handler's event polling: started with the polling, it is kept alive by each poll;
 * when no poll came for the timeout (Channel.LOCAL_TIMEOUT), it stops the handler's event
 * reporting (DECTHandler.stopPolling) and ends.
 */
class EventPoller extends Thread {
	private final DECTHandler handler;
	private final Object lock;
	private long lastPoll = System.currentTimeMillis();

	/**
	 * @param handler the handler whose polling it watches
	 * @param lock what the poller waits on
	 */
	EventPoller(DECTHandler handler, Object lock) {
		this.handler = handler;
		this.lock = lock;
		setDaemon(true);
	}

	/** A poll came. */
	void keepAlive() {
		synchronized (lock) {
			lastPoll = System.currentTimeMillis();
		}
	}

	public void run() {
		try {
			synchronized (lock) {
				long left;
				while ((left = lastPoll + Channel.LOCAL_TIMEOUT - System.currentTimeMillis()) > 0) {
					lock.wait(left);
				}
			}
			DECTHandler.stopPolling(handler);
		} catch (InterruptedException e) {
			// ends without stopping the reporting
		}
	}
}
