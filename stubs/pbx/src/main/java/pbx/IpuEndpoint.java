/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's IPU, which carries the
 * MCP link over UDP in the IOU protocol, as DrvIpu, DrvIpuReceiver and IPUMessage of bpio
 * speak it, and the DECT controller's link as DECTDrvIpu does.
 */
package pbx;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The IPU. A datagram is a 16-byte header and the application data: the length of the whole
 * datagram (int), the sender's key (4 bytes), the primitive (int), a flag byte, the send count,
 * the receive count, one spare byte. With a key, every byte from the primitive on is sent with
 * the key's bytes added to it in turn (encryption); a key of zeros sends it as it is.
 * <p>
 * A client opens a session with CONNECT_REQUEST and the application name "MCP"; the IPU answers
 * CONNECT_ACK (its application data 00 00 01 when the client came with a key: encryption on,
 * under a key of the IPU's own) and then sends the MCP session's first message. MCP messages
 * (control byte and data) travel as CLIENT_DATA and SERVER_DATA, counted 1, 2, ... modulo 256 by
 * each side; each is acknowledged by a DATA_ACK whose receive count is its send count. The IPU
 * sends its next SERVER_DATA only when the last one is acknowledged, and sends it again when no
 * acknowledgement comes. A DATA_ACK with flag 1 (ACK[F]) is the client's keep-alive and is
 * answered with one. When the MCP session ends, or the IPU is closed, it sends CLOSE_REQUEST and
 * the client answers CLOSE_ACK. The application "CSM" is the DECT controller (DectController), in
 * sessions that run the same way. Other applications are refused with CONNECT_NAK.
 */
final class IpuEndpoint implements Endpoint
{
	static final int HEADER = 16;
	static final int CONNECT_REQUEST = 1, CONNECT_ACK = 2, CONNECT_NAK = 3, CLIENT_DATA = 4, SERVER_DATA = 5,
			DATA_ACK = 7, CLOSE_REQUEST = 9, CLOSE_ACK = 10;
	static final int INV_APPL_TYPE = 1;

	/** The drivers read datagrams of at most 70 (handshake) and 80 bytes: data beyond goes in parts. */
	private static final int MAX_DATA = 64;
	private static final int TICK_MS = 50;
	private static final int RESEND_MS = 2000;
	private static final int TRIES = 5;

	private final StandInPbx pbx;
	private final DatagramSocket socket;
	private final Map<SocketAddress, Session> sessions = new HashMap<SocketAddress, Session>();
	private final SecureRandom random = new SecureRandom();
	private volatile boolean closed;

	IpuEndpoint(StandInPbx pbx, int port) throws IOException
	{
		this.pbx = pbx;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		socket.setSoTimeout(TICK_MS);
		new Thread(this::run, "pbx-ipu-" + socket.getLocalPort()).start();
	}

	public String name()
	{
		return "ipu";
	}

	public int port()
	{
		return socket.getLocalPort();
	}

	/** Closes every session with a CLOSE_REQUEST, then the socket. */
	public void close()
	{
		synchronized (sessions)
		{
			for (Session s : sessions.values())
				s.send(CLOSE_REQUEST, 0, s.sent, null);
			sessions.clear();
		}
		closed = true;
	}

	private void run()
	{
		byte[] buf = new byte[65536];
		while (!closed)
		{
			try
			{
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				synchronized (sessions)
				{
					receive(p.getSocketAddress(), Arrays.copyOf(buf, p.getLength()));
				}
			}
			catch (SocketTimeoutException e)
			{
				// time for the resends
			}
			catch (IOException e)
			{
				if (!closed)
					pbx.note("ipu: " + e);
			}
			synchronized (sessions)
			{
				for (Session s : sessions.values().toArray(new Session[0]))
					s.tick();
			}
		}
		socket.close();
	}

	private void receive(SocketAddress from, byte[] d)
	{
		int len = d.length < HEADER ? 0 : getInt(d, 0);
		if (len < HEADER || len > d.length)
		{
			pbx.note("ipu " + from + ": datagram of " + d.length + " bytes with length " + len + " dropped");
			return;
		}
		for (int i = 8; i < len; i++)
			d[i] -= d[4 + (i - 8) % 4];
		int prim = getInt(d, 8);
		int flag = d[12];
		int count = d[13] & 0xFF;
		int ackCount = d[14] & 0xFF;
		byte[] data = Arrays.copyOfRange(d, HEADER, len);
		Session s = sessions.get(from);
		if (prim == CONNECT_REQUEST)
		{
			connect(from, Arrays.copyOfRange(d, 4, 8), count, data);
			return;
		}
		if (s == null)
		{
			pbx.note("ipu " + from + ": primitive " + prim + " without a session, dropped");
			return;
		}
		switch (prim)
		{
		case CLIENT_DATA:
			s.clientData(count, data);
			break;
		case DATA_ACK:
			if (flag == 1)
				s.keepAliveDue = System.currentTimeMillis() + TICK_MS;
			else
				s.acknowledged(ackCount);
			break;
		case CLOSE_ACK:
			pbx.note(s.name + ": closed");
			sessions.remove(from);
			break;
		default:
			pbx.note(s.name + ": primitive " + prim + " not handled");
		}
	}

	private void connect(SocketAddress from, byte[] clientKey, int count, byte[] data)
	{
		int end = 0;
		while (end < data.length && data[end] != 0)
			end++;
		String app = new String(data, 0, end, StandardCharsets.ISO_8859_1);
		boolean encrypted = getInt(clientKey, 0) != 0;
		Session s = new Session(from, encrypted, count, app.equals("CSM"));
		if (!app.equals("MCP") && !app.equals("CSM"))
		{
			pbx.note(s.name + ": connect request for application '" + app + "' refused");
			s.send(CONNECT_NAK, 0, 1, new byte[] { 0, 0, INV_APPL_TYPE });
			return;
		}
		sessions.put(from, s);
		pbx.note(s.name + ": connect request " + app + ", encryption " + (encrypted ? "on" : "off"));
		s.send(CONNECT_ACK, 0, ++s.sent, new byte[] { 0, 0, (byte) (encrypted ? 1 : 0) });
		s.waiting.addAll(s.app.start());
		s.pump();
	}

	/** One client's session. */
	private final class Session
	{
		final SocketAddress peer;
		final String name;
		final byte[] key = new byte[4];
		final IpuApplication app;
		final LinkedList<byte[]> waiting = new LinkedList<byte[]>();
		/** The IPU's last send count, and the client's last one taken in order. */
		int sent, received;
		byte[] outstanding;
		long sentAt, keepAliveDue;
		int tries;
		boolean closing;

		Session(SocketAddress peer, boolean encrypted, int clientCount, boolean dect)
		{
			this.peer = peer;
			name = "ipu " + peer.toString().replace("/", "");
			if (encrypted)
			{
				while (getInt(key, 0) == 0)
					random.nextBytes(key);
			}
			received = clientCount;
			app = dect ? new DectController(pbx, name) : new McpSession(pbx, name);
		}

		void clientData(int count, byte[] data)
		{
			if (count == ((received + 1) & 0xFF))
			{
				received = count;
				send(DATA_ACK, 0, sent, null);
				waiting.addAll(app.receive(data));
				pump();
			}
			else if (count == received)
			{
				send(DATA_ACK, 0, sent, null);
			}
			else
			{
				pbx.note(name + ": client data " + count + " out of order (expected " + ((received + 1) & 0xFF) + ")");
			}
		}

		void acknowledged(int count)
		{
			if (outstanding != null && count == sent)
			{
				outstanding = null;
				pump();
			}
		}

		/** Sends the next waiting message when none is unacknowledged; closes after the last. */
		void pump()
		{
			if (outstanding != null || closing)
				return;
			if (waiting.isEmpty())
			{
				if (app.ended())
				{
					closing = true;
					tries = 1;
					sentAt = System.currentTimeMillis();
					send(CLOSE_REQUEST, 0, sent, null);
				}
				return;
			}
			byte[] msg = waiting.removeFirst();
			if (msg.length > MAX_DATA)
			{
				byte[] rest = new byte[msg.length - MAX_DATA + 1];
				rest[0] = msg[0];
				System.arraycopy(msg, MAX_DATA, rest, 1, rest.length - 1);
				waiting.addFirst(rest);
				msg = Arrays.copyOf(msg, MAX_DATA);
			}
			outstanding = msg;
			sent = (sent + 1) & 0xFF;
			tries = 1;
			sentAt = System.currentTimeMillis();
			send(SERVER_DATA, 0, sent, msg);
		}

		/** Answers a keep-alive when due; sends again what is not acknowledged. */
		void tick()
		{
			long now = System.currentTimeMillis();
			if (keepAliveDue != 0 && now >= keepAliveDue)
			{
				keepAliveDue = 0;
				pbx.note(name + ": keep-alive ACK[F] answered");
				send(DATA_ACK, 1, sent, null);
			}
			if ((outstanding != null || closing) && now - sentAt > RESEND_MS)
			{
				if (tries++ == TRIES)
				{
					pbx.note(name + ": no answer from the client, session dropped");
					sessions.remove(peer);
					return;
				}
				sentAt = now;
				if (closing)
					send(CLOSE_REQUEST, 0, sent, null);
				else
					send(SERVER_DATA, 0, sent, outstanding);
			}
		}

		void send(int prim, int flag, int count, byte[] data)
		{
			int len = HEADER + (data == null ? 0 : data.length);
			byte[] d = new byte[len];
			putInt(d, 0, len);
			System.arraycopy(key, 0, d, 4, 4);
			putInt(d, 8, prim);
			d[12] = (byte) flag;
			d[13] = (byte) count;
			d[14] = (byte) received;
			if (data != null)
				System.arraycopy(data, 0, d, HEADER, data.length);
			for (int i = 8; i < len; i++)
				d[i] += key[(i - 8) % 4];
			try
			{
				socket.send(new DatagramPacket(d, len, peer));
			}
			catch (IOException e)
			{
				pbx.note(name + ": " + e);
			}
		}
	}

	static int getInt(byte[] b, int at)
	{
		return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | (b[at + 3] & 0xFF);
	}

	static void putInt(byte[] b, int at, int value)
	{
		b[at] = (byte) (value >> 24);
		b[at + 1] = (byte) (value >> 16);
		b[at + 2] = (byte) (value >> 8);
		b[at + 3] = (byte) value;
	}
}
