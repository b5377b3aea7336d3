package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.LinkedList;

/**
 * FIFO between the driver threads. Null entries are allowed; they wake a sender blocked in get.
 */
public class Queue {
	private LinkedList queue = new LinkedList();

	public Queue() {
	}

	/**
	 * Appends at the tail and wakes one thread blocked in get.
	 */
	public synchronized void put(Object obj) {
		queue.addLast(obj);
		notify();
	}

	/**
	 * Wakes one thread waiting in get(timeout) without queuing anything; that get returns null.
	 */
	public synchronized void putDummy() {
		notify();
	}

	public synchronized Object get() throws InterruptedException {
		while (queue.size() == 0) {
			wait();
		}
		return queue.removeFirst();
	}

	/**
	 * Waits once for at most timeout ms (0: until woken). Returns null if it is still empty.
	 */
	public synchronized Object get(int timeout) throws InterruptedException {
		if (queue.size() == 0) {
			wait(timeout);
		}
		if (queue.size() == 0) {
			return null;
		}
		return queue.removeFirst();
	}

	public synchronized int size() {
		return queue.size();
	}

	public synchronized void clear() {
		queue.clear();
	}

	/**
	 * Removes the entries the filter accepts; the others keep their order.
	 */
	public synchronized void removeIf(java.util.function.Predicate<Object> filter) {
		queue.removeIf(filter);
	}
}
