/*
 * Holds the state of one UDP link to an IPU: its socket, the target host and port (6000 by
 * default), the channel list, 8-bit send and receive sequence counters, flags and a SyncQueue.
 * start hands the object to an IpuWorker thread. notifyWaiters and waitFor let threads signal each
 * other through a private lock.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ipu;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Channel;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.DrvIpu;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SyncQueue;

/**************************************************************************
 * 
 * This class represents the parameters needed by each IPU connection.
 * 
 *************************************************************************/
public class DrvIpuParam {

	private final static String DUMP_TEXT = "";

	private boolean enabled;
	public DatagramSocket socket;
	private Vector<Channel> channels;
	private IPUMessage message;
	private short sendSeq;
	private short recvSeq;
	private boolean open = true;
	private boolean dirty = false;
	private int port = 6000;
	private String host;
	private SyncQueue queue;
	private IpuWorker worker;
	private DrvIpu drvIpu;
	private Object lock;

	public DrvIpuParam(Vector<Channel> channels) throws Exception {
		sendSeq = 0;
		recvSeq = 0;
		this.channels = channels;
		socket = new DatagramSocket();
		queue = new SyncQueue();
		lock = new Object();
		enabled = true;
	}

	public synchronized void send(byte[] data) throws Exception {
		if (socket != null) {
			// Resolves the host on every send; after close the socket is null and the data is
			// silently dropped.
			InetAddress addr = InetAddress.getByName(host);
			DatagramPacket packet = new DatagramPacket(data, data.length, addr,
					port);
			socket.send(packet);
		}
	}

	public DatagramSocket getSocket() {
		return socket;
	}

	public void start(DrvIpu d) {
		drvIpu = d;
		// Each start replaces the queue, so items queued before it are not seen by the new worker.
		queue = new SyncQueue();
		worker = new IpuWorker(this);
		worker.start();
	}

	public void stop() {
		// worker is set only by start, so start must come first.
		worker.stop();
	}

	public void setPort(int p) {
		port = p;
	}

	public int getPort() {
		return port;
	}

	public synchronized void close() {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}

	public void setMessage(IPUMessage m) {
		message = m;
	}

	public IPUMessage getMessage() {
		return message;
	}

	public Vector<Channel> getChannels() {
		return channels;
	}

	public short getSendSeq() {
		return sendSeq;
	}

	public void incSendSeq() {
		++sendSeq;
		// Wraps from 255 to 0, keeping the counter in the range 0–255.
		if (sendSeq == 256)
			sendSeq = 0;
	}

	public void setSendSeq(byte seq) {
		// Masked to read as unsigned, so a byte of 0xFF gives 255 rather than -1.
		sendSeq = (short) (seq & 0xFF);
	}

	public short getRecvSeq() {
		return recvSeq;
	}

	public void incRecvSeq() {
		++recvSeq;
		if (recvSeq == 256)
			recvSeq = 0;
	}

	public void setRecvSeq(byte seq) {
		recvSeq = (short) (seq & 0xFF);
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean b) {
		open = b;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean b) {
		dirty = b;
	}

	public SyncQueue getQueue() {
		return queue;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public DrvIpu getDrvIpu() {
		return drvIpu;
	}

	public void notifyWaiters() {
		synchronized (lock) {
			lock.notify();
		}
	}

	/**
	 * Reports true only when the wait ended more than 100 ms before the timeout, taken as a
	 * notify. With ms = 1000, waking after 850 ms gives true, while waking after 950 ms gives
	 * false. A timeout or an interrupt also gives false.
	 */
	public boolean waitFor(long ms) {
		try {
			long start = System.currentTimeMillis();
			synchronized (lock) {
				lock.wait(ms);
			}
			long now = System.currentTimeMillis();
			if ((now - start + 100) < ms)
				return true;
		} catch (Exception ex) {
		}

		return false;
	}

	public static final String hexDump(byte buf[]) {
		StringBuffer sb = new StringBuffer();
		for (int i=0;i<buf.length;i++) {
			// Add leading 0.
			if ((buf[i] & 0xF0) == 0)
				sb.append("0");
			String s = Integer.toHexString(buf[i] & 0xFF);
			sb.append(s);
			// Now add delimiter.
			sb.append(" ");
		}
		return new String("{" + buf.length + DUMP_TEXT + sb.toString() + "]");
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
