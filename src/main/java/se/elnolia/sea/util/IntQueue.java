/*
 * A thread-safe FIFO of ints that callers can block on. Producers call put, which adds the value
 * and wakes one waiter. Consumers call get, which waits until a value exists, or the timed get,
 * which returns -1 if it is still empty after a single wait.
 */
package se.elnolia.sea.util;

public class IntQueue {
	private IntArray queue = new IntArray();

	public IntQueue() {
	}

	public synchronized void put(int obj) {
		queue.add(obj);
		notify();
	}

	/**
	 * Wakes one waiter without adding anything. A thread in get() finds the queue still empty and
	 * waits again, but a thread in the timed get returns -1.
	 */
	public synchronized void putDummy() {
		notify();
	}
	public synchronized int get() throws InterruptedException {
		while (queue.size() == 0) {
			wait();
		}
		return queue.remove(0);
	}

	public synchronized int get(int timeout) throws InterruptedException {
		if (queue.size() == 0) {
			wait(timeout);
		}
		// A queued -1 cannot be told apart from this empty result.
		if (queue.size() == 0) {
			return -1;
		}
		return queue.remove(0);
	}
	public synchronized int size() {
		return queue.size();
	}
        public synchronized void reset(){
            queue.clear();
        }

    /**
     * Inserts at index 0, so this value is the next one either get returns.
     */
    public synchronized void pushBack(int value) {
        queue.add(0, value);
    }
}
