/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's MCP link on a serial line.
 * Each line is a TCP connection to this port, as the javax.comm stand-in makes one for a port
 * whose javacomm.COMn.port names it.
 */
package pbx;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.LinkedList;

/**
 * The MCP link on serial lines. A frame is DLE STX, the control byte and data (a DLE in them
 * doubled), DLE ETX and a check byte: FF exclusive-or every byte from DLE STX to DLE ETX, a
 * doubled DLE counted once. Single bytes outside frames are the link's control bytes.
 * <p>
 * The client starts a session with ENQ (answered ACK). From then on the line is paced by ACK:
 * each side sends one thing when it has received one; the PBX answers a frame with ACK (or NAK
 * when its check byte is wrong, and the frame is sent again), and answers an ACK with its next
 * waiting frame, or with an ACK of its own after a short pause when it has none. NAK makes it send
 * its last frame again. SOH, STX and EOT (the client's restart) are answered with the same byte.
 * When the session has ended (wrong password, or channel 0 released) the PBX falls silent until
 * the next ENQ.
 */
final class SerialMcpEndpoint extends SerialLineEndpoint
{
	static final int SOH = 0x01, STX = 0x02, ETX = 0x03, EOT = 0x04, ENQ = 0x05, ACK = 0x06, DLE = 0x10, NAK = 0x15;

	/** How long the PBX waits before answering an ACK with an ACK when it has nothing to send. */
	private static final int POLL_MS = 20;

	SerialMcpEndpoint(StandInPbx pbx, int port) throws IOException
	{
		super(pbx, "mcp", port);
	}

	void serve(Socket socket, String line) throws IOException, InterruptedException
	{
		McpSession session = null;
		LinkedList<byte[]> waiting = new LinkedList<byte[]>();
		byte[] last = null;
		socket.setTcpNoDelay(true);
		InputStream in = new BufferedInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		int b;
		while ((b = in.read()) >= 0)
		{
			if (b == DLE)
			{
				byte[] msg = readFrame(in);
				if (msg == null)
				{
					pbx.note(line + ": frame with a wrong check byte, NAK");
					out.write(NAK);
				}
				else if (session != null)
				{
					waiting.addAll(session.receive(msg));
					out.write(ACK);
				}
			}
			else if (b == ENQ)
			{
				session = new McpSession(pbx, line);
				waiting.clear();
				waiting.addAll(session.start());
				last = null;
				out.write(ACK);
			}
			else if (b == ACK && session != null)
			{
				if (!waiting.isEmpty())
				{
					last = frame(waiting.removeFirst());
					out.write(last);
				}
				else if (session.ended())
				{
					session = null;
				}
				else
				{
					Thread.sleep(POLL_MS);
					out.write(ACK);
				}
			}
			else if (b == NAK && session != null && last != null)
			{
				out.write(last);
			}
			else if (b == SOH || b == STX || b == EOT)
			{
				out.write(b);
			}
		}
	}

	/**
	 * Reads the rest of a frame after its DLE; returns the control byte and data, or null when the
	 * frame is malformed or its check byte is wrong.
	 */
	private static byte[] readFrame(InputStream in) throws IOException
	{
		if (read(in) != STX)
			return null;
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		int check = 0xFF ^ DLE ^ STX;
		while (true)
		{
			int c = read(in);
			if (c == DLE)
			{
				int d = read(in);
				if (d == ETX)
				{
					check ^= DLE ^ ETX;
					return read(in) == check && msg.size() > 0 ? msg.toByteArray() : null;
				}
				if (d != DLE)
					return null;
			}
			msg.write(c);
			check ^= c;
		}
	}

	private static int read(InputStream in) throws IOException
	{
		int c = in.read();
		if (c < 0)
			throw new EOFException();
		return c;
	}

	/** The frame of a message (control byte and data). */
	static byte[] frame(byte[] msg)
	{
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(DLE);
		f.write(STX);
		int check = 0xFF ^ DLE ^ STX ^ DLE ^ ETX;
		for (byte b : msg)
		{
			f.write(b);
			if (b == DLE)
				f.write(DLE);
			check ^= b & 0xFF;
		}
		f.write(DLE);
		f.write(ETX);
		f.write(check);
		return f.toByteArray();
	}
}
