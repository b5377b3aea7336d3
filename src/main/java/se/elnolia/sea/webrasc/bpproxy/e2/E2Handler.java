package se.elnolia.sea.webrasc.bpproxy.e2;

import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterAnswer;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.E2BaseHeader;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterBase;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Connection;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPListMO;

/**
 * The node's E2 (configuration) records: reads them from the PBX and writes them back through the
 * ASB request layer, and keeps each record read (the node's picture) until it is asked for anew.
 * <p>
 * Requests (adapter code E2): read (01), data: the record id's four bytes (kind, sub id, byte 1,
 * byte 2); answered with the record's bytes. Write (02), data: the id's four bytes and the record's
 * bytes; answered without data. A record the PBX does not hold is answered with status 01.
 */
public class E2Handler extends OMAdapterBase {
	public static final byte AD_CODE = (byte) 0xE2;
	public static final short READ = 1, WRITE = 2;

	private final Vector<E2BaseHeader> headers = new Vector<E2BaseHeader>();
	private final HashMap<RecordId, byte[]> records = new HashMap<RecordId, byte[]>();
	private final ReentrantLock lock = new ReentrantLock();

	public E2Handler(AdapterHandler handler) {
		super(handler);
	}

	public void addHeader(E2BaseHeader header) {
		headers.addElement(header);
	}

	/** The base headers added, in order. */
	public E2BaseHeader[] getHeaders() {
		return headers.toArray(new E2BaseHeader[0]);
	}

	/** Holds the handler for the calling thread until releaseLock. */
	public E2Lock acquireLock() {
		lock.lock();
		return new E2Lock(this);
	}

	/** Releases a lock of acquireLock; null is let pass. */
	public void releaseLock(E2Lock e2Lock) {
		if (e2Lock != null) {
			lock.unlock();
		}
	}

	public Connection getConnection() {
		return handler.getConnection();
	}

	/** The record (a copy the caller may change), read from the PBX the first time. */
	public E2Record read(RecordId id) throws AdapterException {
		lock.lock();
		try {
			byte[] data = records.get(id);
			if (data == null) {
				data = fetch(id);
				records.put(id, data);
			}
			return new E2Record(id, (byte[]) data.clone());
		} finally {
			lock.unlock();
		}
	}

	/** Writes the record to the PBX and keeps its new bytes. */
	public void write(E2Record record) throws AdapterException {
		lock.lock();
		enter();
		try {
			byte[] data = record.getBytes();
			byte[] id = record.getRecordId().toBytes();
			channelInfo.setLength(id.length + data.length);
			channelInfo.setHeader(AD_CODE, WRITE);
			channelInfo.put(0, id);
			channelInfo.put(id.length, data);
			send();
			checkAnswer(receive(WRITE));
			records.put(record.getRecordId(), data);
		} finally {
			exit();
			lock.unlock();
		}
	}

	/**
	 * Reads the record (kind, sub id, number) anew from the PBX, for the list MO that shows it.
	 * @param connection the handler's connection (getConnection)
	 */
	public void request(Connection connection, BPListMO mo, byte kind, byte subId, short number) throws AdapterException {
		RecordId id = RecordId.get(kind, subId, number);
		lock.lock();
		try {
			records.remove(id);
			read(id);
		} finally {
			lock.unlock();
		}
	}

	/** Forgets the records read, so that each is read anew (after the node's configuration changed). */
	public void reload() {
		lock.lock();
		try {
			records.clear();
		} finally {
			lock.unlock();
		}
	}

	private byte[] fetch(RecordId id) throws AdapterException {
		enter();
		try {
			channelInfo.setLength(4);
			channelInfo.setHeader(AD_CODE, READ);
			channelInfo.put(0, id.toBytes());
			send();
			AdapterAnswer answer = new AdapterAnswer(receive(READ));
			checkStatus(answer.getStatus());
			return answer.getBytes(0, answer.getLength());
		} finally {
			exit();
		}
	}
}
