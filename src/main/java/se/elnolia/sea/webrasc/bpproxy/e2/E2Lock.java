package se.elnolia.sea.webrasc.bpproxy.e2;

/**
 * The E2 handler held by one thread (E2Handler.acquireLock), until E2Handler.releaseLock.
 */
public class E2Lock {
	final E2Handler handler;
	final Thread owner;

	E2Lock(E2Handler handler) {
		this.handler = handler;
		this.owner = Thread.currentThread();
	}

	public Thread getOwner() {
		return owner;
	}
}
