package se.elnolia.sea.webrasc.mursula;

import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;

/**
 * Watches the sessions once a minute and ends those idle longer than the timeout interval.
 */
class SpecFive extends Thread
{
	private final SMSrv server;

	SpecFive(SMSrv server) {
		this.server = server;
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(60 * 1000);
			} catch (InterruptedException e) {
				return;
			}
			AccessMgrImpl.getInstance().endIdleSessions();
		}
	}
}
