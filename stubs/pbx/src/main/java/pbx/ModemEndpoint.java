/*
 * Stand-in for a real PBX (no exchange can be had here): the Hayes modem on the management
 * computer's serial line, with the telephone network and the exchange's modem lines behind it, as
 * Modem, ModemTransferHelper, SerialConnection and the modem drivers of bpio use it. Each line
 * is a TCP connection to this port, as the javax.comm stand-in makes one for a port whose
 * javacomm.COMn.port names it.
 */
package pbx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The modem. In command mode it takes command lines "AT..." ended by CR, echoed while echo is on
 * (E1, as from the factory), and answers with result codes: as text (V1, "\r\nOK\r\n") or as
 * numbers (V0, "0\r"): 0 OK, 1 CONNECT, 2 RING, 3 NO CARRIER, 4 ERROR, 7 BUSY; Q1 silences them.
 * Commands: E, V, Q, &F and Z (factory settings), Sn=v (S2 is the escape character, 43 "+"),
 * H0 (hang up), A (answer), D (dial; the rest of the line is the dial string);
 * other commands (X, &D, &K, L, M, ...) are taken as they are, with OK.
 * <p>
 * Dialling: number 555 is busy (BUSY); number 789 reaches the exchange's callback line; any other
 * number reaches its modem line (CONNECT). A dial string ended by ";" makes a voice call and
 * stays in command mode (OK). D without a number takes over the call the telephone beside the
 * modem has made (by hand, or put through by the operator): it connects to the modem line.
 * <p>
 * On line, the bytes are the exchange's MCP link on a serial line, as SerialMcpEndpoint speaks it,
 * except that the exchange sends one thing for each thing it receives: its ACK to an ACK, after a
 * short pause, is dropped when something else comes meanwhile (the client sometimes answers one
 * ACK with two); and a frame the client leaves unanswered for a second is sent again (five times
 * at most). Three escape characters in a row return to command mode (OK); H0 then ends the call.
 * <p>
 * The callback line demands a callback: once its session ends with the callback due, the
 * exchange hangs up (NO CARRIER) and calls the line back: RING every 2 s (ten at most) until A,
 * then CONNECT. As the caller it then sends ENQ every second until it is answered by ACK, and
 * logs in with the seize of channel 0 as on its modem line.
 */
final class ModemEndpoint extends SerialLineEndpoint
{
	static final String BUSY_NUMBER = "555", CALLBACK_NUMBER = "789";
	static final int OK = 0, CONNECT = 1, RING = 2, NO_CARRIER = 3, ERROR = 4, BUSY = 7;
	private static final String[] TEXTS = { "OK", "CONNECT", "RING", "NO CARRIER", "ERROR", "", "", "BUSY" };

	private static final int TICK_MS = 20, POLL_MS = 20, DIAL_MS = 500, CONNECT_MS = 500;
	private static final int HANG_UP_MS = 300, RING_MS = 2000, RINGS = 10, ENQ_MS = 1000, ENQS = 30;
	private static final int RESEND_MS = 1000, TRIES = 5;

	ModemEndpoint(StandInPbx pbx, int port) throws IOException
	{
		super(pbx, "modem", port);
	}

	void serve(Socket socket, String line) throws IOException
	{
		new Line(socket, line).run();
	}

	/** Something the line does later, in its own thread. */
	private static final class Task
	{
		final long at;
		final Runnable action;

		Task(long at, Runnable action)
		{
			this.at = at;
			this.action = action;
		}
	}

	/** One modem, on one serial line; one thread does all its work. */
	private final class Line
	{
		final Socket socket;
		final String name;
		OutputStream out;
		final List<Task> tasks = new ArrayList<Task>();

		// command mode
		boolean echo, verbose, quiet;
		int escapeChar;
		final StringBuilder typed = new StringBuilder();
		boolean dialling, ringing;
		int rings;

		// the call
		boolean call, online, callbackLine;
		int escapes;

		// the MCP link on line
		McpSession session;
		final LinkedList<byte[]> waiting = new LinkedList<byte[]>();
		byte[] last;
		boolean outstanding, enquiring;
		long sentAt, nextEnq, ackDue;
		int tries, enqs;
		ByteArrayOutputStream frame;
		int frameStep, check;

		Line(Socket socket, String name)
		{
			this.socket = socket;
			this.name = name;
			factory();
		}

		void factory()
		{
			echo = true;
			verbose = true;
			quiet = false;
			escapeChar = '+';
		}

		void run() throws IOException
		{
			socket.setTcpNoDelay(true);
			socket.setSoTimeout(TICK_MS);
			out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			byte[] buf = new byte[1024];
			while (true)
			{
				int n;
				try
				{
					n = in.read(buf);
				}
				catch (SocketTimeoutException e)
				{
					n = 0;
				}
				if (n < 0)
					break;
				for (int i = 0; i < n; i++)
					received(buf[i] & 0xFF);
				tick();
			}
		}

		void later(int ms, Runnable action)
		{
			tasks.add(new Task(System.currentTimeMillis() + ms, action));
		}

		void tick() throws IOException
		{
			long now = System.currentTimeMillis();
			for (Task t : new ArrayList<Task>(tasks))
			{
				if (t.at <= now)
				{
					tasks.remove(t);
					t.action.run();
				}
			}
			if (!online)
				return;
			if (enquiring && now >= nextEnq)
			{
				if (enqs++ == ENQS)
				{
					pbx.note(name + ": ENQ not answered, the exchange hangs up");
					hangUp();
					result(NO_CARRIER);
					return;
				}
				nextEnq = now + ENQ_MS;
				write(SerialMcpEndpoint.ENQ);
			}
			if (ackDue != 0 && now >= ackDue)
			{
				ackDue = 0;
				write(SerialMcpEndpoint.ACK);
			}
			if (outstanding && now - sentAt > RESEND_MS)
			{
				outstanding = tries++ < TRIES;
				sentAt = now;
				if (outstanding)
					write(last);
			}
		}

		void received(int b) throws IOException
		{
			if (!online)
			{
				typed(b);
				return;
			}
			ackDue = 0;
			escapes = b == escapeChar ? escapes + 1 : 0;
			if (escapes == 3)
			{
				escapes = 0;
				online = false;
				pbx.note(name + ": escape, command mode");
				result(OK);
				return;
			}
			if (frame != null)
				frameByte(b);
			else
				linkByte(b);
		}

		// ---- command mode

		void typed(int b) throws IOException
		{
			if (echo)
				write(b);
			if (b == '\r')
			{
				String l = typed.toString();
				typed.setLength(0);
				int at = l.toUpperCase().indexOf("AT");
				// bytes without AT (such as the ACKs of an MCP link the modem has left) are noise
				if (at >= 0 && !dialling)
					command(l.substring(at + 2).toUpperCase());
			}
			else if (b != '\n' && typed.length() < 256)
			{
				typed.append((char) b);
			}
		}

		void command(String c) throws IOException
		{
			pbx.note(name + ": AT" + c);
			int[] i = { 0 };
			while (i[0] < c.length())
			{
				char ch = c.charAt(i[0]++);
				switch (ch)
				{
				case ' ':
					break;
				case 'D':
					dial(c.substring(i[0]));
					return;
				case 'A':
					answer();
					return;
				case '&':
					if (i[0] == c.length())
					{
						result(ERROR);
						return;
					}
					if (c.charAt(i[0]++) == 'F')
						factory();
					number(c, i);
					break;
				case 'S':
					int register = number(c, i);
					if (i[0] < c.length() && c.charAt(i[0]) == '=')
					{
						i[0]++;
						int value = number(c, i);
						if (register == 2)
							escapeChar = value;
					}
					break;
				default:
					int n = number(c, i);
					if (ch == 'E')
						echo = n == 1;
					else if (ch == 'V')
						verbose = n == 1;
					else if (ch == 'Q')
						quiet = n == 1;
					else if (ch == 'Z')
						factory();
					else if (ch == 'H' && n == 0)
						hangUp();
					else if (!Character.isLetter(ch))
					{
						result(ERROR);
						return;
					}
				}
			}
			result(OK);
		}

		/** The digits at i (0 if none), i moved past them. */
		int number(String c, int[] i)
		{
			int n = 0;
			while (i[0] < c.length() && Character.isDigit(c.charAt(i[0])))
				n = n * 10 + c.charAt(i[0]++) - '0';
			return n;
		}

		void dial(String s) throws IOException
		{
			if (call)
			{
				result(ERROR);
				return;
			}
			StringBuilder digits = new StringBuilder();
			for (char ch : s.toCharArray())
				if (Character.isDigit(ch) || ch == '*' || ch == '#')
					digits.append(ch);
			String number = digits.toString();
			boolean voice = s.trim().endsWith(";");
			dialling = true;
			later(DIAL_MS, () -> {
				dialling = false;
				if (number.equals(BUSY_NUMBER))
				{
					pbx.note(name + ": dial " + number + ": busy");
					result(BUSY);
				}
				else if (voice)
				{
					pbx.note(name + ": voice call to " + number);
					result(OK);
				}
				else
				{
					boolean callback = number.equals(CALLBACK_NUMBER);
					pbx.note(name + ": dial " + (number.isEmpty() ? "(the telephone's call)" : number) + ": connected to the "
							+ (callback ? "callback line" : "modem line"));
					connect(callback, false);
				}
			});
		}

		void answer() throws IOException
		{
			if (!ringing)
			{
				result(NO_CARRIER);
				return;
			}
			ringing = false;
			pbx.note(name + ": callback answered");
			later(CONNECT_MS, () -> connect(false, true));
		}

		void ring()
		{
			if (!ringing)
				return;
			if (rings++ == RINGS)
			{
				ringing = false;
				pbx.note(name + ": callback not answered");
				return;
			}
			result(RING);
			later(RING_MS, this::ring);
		}

		/** The exchange hangs up after the callback request, then calls back. */
		void callBack()
		{
			pbx.note(name + ": the exchange hangs up and calls back");
			hangUp();
			result(NO_CARRIER);
			ringing = true;
			rings = 0;
			later(RING_MS, this::ring);
		}

		void connect(boolean callback, boolean exchangeCalls)
		{
			call = true;
			online = true;
			callbackLine = callback;
			escapes = 0;
			session = null;
			waiting.clear();
			last = null;
			outstanding = false;
			ackDue = 0;
			frame = null;
			result(CONNECT);
			enquiring = exchangeCalls;
			if (exchangeCalls)
			{
				session = new McpSession(pbx, name, false);
				waiting.addAll(session.start());
				enqs = 0;
				nextEnq = System.currentTimeMillis() + CONNECT_MS;
			}
		}

		void hangUp()
		{
			if (call)
				pbx.note(name + ": hung up");
			call = false;
			online = false;
			session = null;
			enquiring = false;
			outstanding = false;
			ackDue = 0;
		}

		void result(int code)
		{
			if (quiet)
				return;
			try
			{
				write(verbose ? "\r\n" + TEXTS[code] + "\r\n" : code + "\r");
			}
			catch (IOException e)
			{
				// the line is gone; its reader ends
			}
		}

		// ---- on line: the exchange's MCP link

		void linkByte(int b) throws IOException
		{
			if (b == SerialMcpEndpoint.DLE)
			{
				frame = new ByteArrayOutputStream();
				frameStep = 0;
				return;
			}
			if (b == SerialMcpEndpoint.ENQ)
			{
				outstanding = false;
				session = new McpSession(pbx, name, callbackLine);
				waiting.clear();
				waiting.addAll(session.start());
				last = null;
				write(SerialMcpEndpoint.ACK);
			}
			else if (b == SerialMcpEndpoint.ACK && session != null)
			{
				outstanding = false;
				enquiring = false;
				if (!waiting.isEmpty())
				{
					last = SerialMcpEndpoint.frame(waiting.removeFirst());
					write(last);
					outstanding = true;
					sentAt = System.currentTimeMillis();
					tries = 0;
				}
				else if (session.ended())
				{
					session = null;
				}
				else
				{
					ackDue = System.currentTimeMillis() + POLL_MS;
				}
			}
			else if (b == SerialMcpEndpoint.NAK && session != null && last != null)
			{
				write(last);
			}
			else if (b == SerialMcpEndpoint.SOH || b == SerialMcpEndpoint.STX || b == SerialMcpEndpoint.EOT)
			{
				write(b);
			}
		}

		/** The rest of a frame after its DLE: STX, data (DLE doubled), DLE ETX, check byte. */
		void frameByte(int b) throws IOException
		{
			switch (frameStep)
			{
			case 0:
				frameStep = 1;
				check = 0xFF ^ SerialMcpEndpoint.DLE ^ SerialMcpEndpoint.STX;
				if (b != SerialMcpEndpoint.STX)
					frame = null;
				return;
			case 1:
				if (b == SerialMcpEndpoint.DLE)
				{
					frameStep = 2;
					return;
				}
				break;
			case 2:
				if (b == SerialMcpEndpoint.ETX)
				{
					check ^= SerialMcpEndpoint.DLE ^ SerialMcpEndpoint.ETX;
					frameStep = 3;
					return;
				}
				frameStep = 1;
				if (b != SerialMcpEndpoint.DLE)
				{
					frame = null;
					return;
				}
				break;
			default:
				byte[] msg = frame.toByteArray();
				frame = null;
				frameReceived(b == check && msg.length > 0 ? msg : null);
				return;
			}
			frame.write(b);
			check ^= b;
		}

		void frameReceived(byte[] msg) throws IOException
		{
			outstanding = false;
			if (msg == null)
			{
				pbx.note(name + ": frame with a wrong check byte, NAK");
				write(SerialMcpEndpoint.NAK);
				return;
			}
			if (session == null)
				return;
			waiting.addAll(session.receive(msg));
			write(SerialMcpEndpoint.ACK);
			if (session.callbackDue())
			{
				session = null;
				later(HANG_UP_MS, this::callBack);
			}
		}

		void write(int b) throws IOException
		{
			write(new byte[] { (byte) b });
		}

		void write(String s) throws IOException
		{
			write(s.getBytes(StandardCharsets.ISO_8859_1));
		}

		void write(byte[] b) throws IOException
		{
			out.write(b);
			out.flush();
		}
	}
}
