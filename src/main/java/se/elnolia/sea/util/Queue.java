/*
 * A thread-safe FIFO of objects. put appends to the tail and wakes one waiter, and get blocks
 * until the head can be removed.
 */
package se.elnolia.sea.util;

import java.util.LinkedList;

public class Queue {
	private LinkedList queue = new LinkedList();

	public Queue() {
	}

	public synchronized void put(Object obj) {
		queue.addLast(obj);
		notify();
	}

	/**
	 * Wakes one waiter without adding anything; a thread in get() finds the queue empty and waits
	 * again.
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

	public synchronized Object get(int timeout) throws InterruptedException {
		if (queue.size() == 0) {
			// Waits only once, so a wake-up can end the wait early.
			wait(timeout);
		}
		if (queue.size() == 0) {
			return new InterruptedException();
		}
		return queue.removeFirst();
	}
	public synchronized int size() {
		return queue.size();
	}
}
