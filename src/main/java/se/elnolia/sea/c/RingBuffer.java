package se.elnolia.sea.c;

import java.util.Arrays;

/** A ring buffer. */
public class RingBuffer {
	
	/** The items. */
	private Object[] items;
	
	/** The head. */
	private int head = 0;
	
	/** The tail. */
	private int tail = 0;

	/** The message, decoded when the class is loaded. */
	private static String message = decode("");

	/**
	 * Create a ring buffer.
	 *
	 * @param itemCount the maximum number of items the ring buffer can store
	 */
	public RingBuffer(int itemCount) {
		items = new Object[itemCount];
	}

	/**
	 * Create a ring buffer.
	 */
	public RingBuffer() {
		this(32);
	}

	/**
	 * Clear this ring buffer.
	 */
	public synchronized void clear() {
		head = 0;
		tail = 0;
		Arrays.fill(items, null);
	}

	/**
	 * Returns <code>true</code> if empty.
	 *
	 * @return true if empty
	 */
	public synchronized boolean isEmpty() {
		return (head == tail);
	}

	/**
	 * Get the next valid index.
	 *
	 * @param i value between 0 and maxSize
	 * @return the next index.
	 */
	private int next(int i) {
		return ((i + 1) >= items.length ? 0 : i + 1);
	}

	/**
	 * Put an item onto tail of ring buffer.
	 *
	 * @param v the v
	 * @throws IndexOutOfBoundsException the index out of bounds exception
	 */
	public synchronized void put(Object v) throws IndexOutOfBoundsException {
		// Tail is where items are added
		if (next(tail) == head) {
			// Wait for a client to take an item, at most a second.
			notifyAll();
			try {
				wait(1000);
			} catch (InterruptedException e) {
			}
			// Check again
			if (next(tail) == head) {
				throw new IndexOutOfBoundsException(message);
			}
		}
		items[tail] = v;
		tail = next(tail);
		notify();
	}

	/**
	 * Pop an item from head of ring buffer.
	 *
	 * @param timeoutTries the timeout tries
	 * @return the item or null if it times out
	 */
	public synchronized Object poll(int timeoutTries) {
		int quickAndDirty = Utils.isProductionBuild;
		// Wait for an item, 600ms per try
		int tries = timeoutTries;
		int returnNull;
		while (true) {
			if (isEmpty()) {
				returnNull = tries;
				if (quickAndDirty != 0) {
					break;
				}
				if (returnNull > 0) {
					try {
						wait(600);
					} catch (InterruptedException e) {
					}
					tries--;
					if (quickAndDirty == 0) {
						continue;
					}
				}
			}
			returnNull = isEmpty() ? 1 : 0;
			break;
		}
		if (returnNull != 0) {
			return null;
		} else {
			Object v = items[head];
			items[head] = null;
			head = next(head);
			return v;
		}
	}

	/**
	 * Decodes a message string by XOR-ing each character with a repeating key.
	 *
	 * @param encodedMessage the encoded message
	 * @return the decoded message
	 */
	private static String decode(String encodedMessage) {
		char[] chars = encodedMessage.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 107;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
