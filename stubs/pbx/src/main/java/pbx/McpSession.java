/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's side of one session of
 * the Multi Channel Protocol (MCP), as the drivers of bpio (MCProtocol, Channel, DrvIpu) speak it.
 */
package pbx;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PBX side of one MCP session, the same on the serial line and over the IPU. A message is its
 * control byte (channel in the low nibble, code in bits 4-6) followed by its data.
 * <p>
 * The session opens with a seize of channel 0; the client answers it with a response 40 and gets a
 * transfer back; it then sends its password (AE 03 02, the characters ended by 00 or blanks) and
 * is told AE 01 (right) or AE 00 40 (wrong, the session ends); then it asks for its access
 * (AE 06 21 read/write, AE 06 12 read only) and is granted AE 07 00 or AE 07 02. After that a
 * call on channel 15 seizes the lowest free channel 1-14 (or is answered 41, none free), which
 * asks for its access the same way. A request of the server's adapters on an open channel is
 * served (StandInPbx.serveRequest); other data is answered with the same data. A release is answered with a response
 * 50 and frees the channel; the release of channel 0 ends the session.
 * <p>
 * On a callback line the right password is told AE 00 4A (callback required). The client then
 * asks for the callback (AE 09 ..) and is sent the release of channel 0, which it answers with a
 * response 50: the session ends with the callback due. A release instead ends it without one.
 */
final class McpSession implements IpuApplication
{
	static final int CALL = 0x20, TRANSFER = 0x30, SEIZ = 0x40, CONREL = 0x50, RESPONSE = 0x60;
	static final int SEIZE_ACK = 0x40, SEIZE_NAK = 0x41, CONNECTION_END = 0x50;
	static final int REQUEST_CHANNEL = 15;

	private static final int WAIT_SEIZE_ACK = 0, WAIT_PASSWORD = 1, WAIT_ACCESS = 2, READY = 3, ENDED = 4, WAIT_CALLBACK = 5;
	private static final int FREE = 0, ACCESS = 1, OPEN = 2;

	private final StandInPbx pbx;
	private final String line;
	private int state = WAIT_SEIZE_ACK;
	private final int[] channels = new int[15];
	private final boolean callbackLine;
	private boolean callbackDue;

	McpSession(StandInPbx pbx, String line)
	{
		this(pbx, line, false);
	}

	McpSession(StandInPbx pbx, String line, boolean callbackLine)
	{
		this.pbx = pbx;
		this.line = line;
		this.callbackLine = callbackLine;
	}

	/** The session's first message: the seize of channel 0. */
	public List<byte[]> start()
	{
		pbx.note(line + ": login, seize channel 0");
		List<byte[]> out = new ArrayList<byte[]>();
		out.add(message(SEIZ, 0));
		return out;
	}

	/** True once the password was refused or channel 0 was released. */
	public boolean ended()
	{
		return state == ENDED;
	}

	/** True once the session ended for the callback its client asked for. */
	boolean callbackDue()
	{
		return callbackDue;
	}

	/** Takes one message from the client; returns the messages to send back, in order. */
	public List<byte[]> receive(byte[] msg)
	{
		List<byte[]> out = new ArrayList<byte[]>();
		if (msg.length == 0)
			return out;
		int code = msg[0] & 0x70;
		int channel = msg[0] & 0x0F;
		byte[] data = Arrays.copyOfRange(msg, 1, msg.length);
		switch (state)
		{
		case WAIT_SEIZE_ACK:
			if (code == RESPONSE && channel == 0 && startsWith(data, SEIZE_ACK))
			{
				out.add(message(TRANSFER, 0, 0xAE, 0x02));
				state = WAIT_PASSWORD;
			}
			break;
		case WAIT_PASSWORD:
			if (code == TRANSFER && channel == 0 && startsWith(data, 0xAE, 0x03, 0x02))
			{
				if (password(data).equals(pbx.password()) && callbackLine)
				{
					pbx.note(line + ": password accepted, callback required");
					out.add(message(TRANSFER, 0, 0xAE, 0x00, 0x4A));
					state = WAIT_CALLBACK;
				}
				else if (password(data).equals(pbx.password()))
				{
					pbx.note(line + ": password accepted");
					out.add(message(TRANSFER, 0, 0xAE, 0x01));
					state = WAIT_ACCESS;
				}
				else
				{
					pbx.note(line + ": wrong password, session closed");
					out.add(message(TRANSFER, 0, 0xAE, 0x00, 0x40));
					state = ENDED;
				}
			}
			break;
		case WAIT_ACCESS:
			if (code == TRANSFER && channel == 0 && data.length > 2 && startsWith(data, 0xAE, 0x06))
			{
				out.add(access(0, data[2]));
				channels[0] = OPEN;
				state = READY;
			}
			break;
		case WAIT_CALLBACK:
			if (code == TRANSFER && channel == 0 && startsWith(data, 0xAE, 0x09))
			{
				pbx.note(line + ": callback requested (" + StandInPbx.hex(data, 0, data.length) + "), release channel 0");
				out.add(message(CONREL, 0));
			}
			else if (code == RESPONSE && channel == 0 && startsWith(data, CONNECTION_END))
			{
				pbx.note(line + ": channel 0 released, callback due");
				callbackDue = true;
				state = ENDED;
				return out;
			}
			else if (code == CONREL && channel == 0)
			{
				pbx.note(line + ": channel 0 released, no callback");
				out.add(message(RESPONSE, 0, CONNECTION_END));
				state = ENDED;
			}
			break;
		case READY:
			ready(code, channel, data, out);
			return out;
		case ENDED:
			if (code == CONREL && channel == 0)
			{
				pbx.note(line + ": released by the client");
				return out;
			}
			break;
		default:
			break;
		}
		if (out.isEmpty())
			pbx.note(line + ": unexpected message " + StandInPbx.hex(msg, 0, msg.length) + ", not answered");
		return out;
	}

	private void ready(int code, int channel, byte[] data, List<byte[]> out)
	{
		switch (code)
		{
		case CALL:
			if (channel != REQUEST_CHANNEL)
				break;
			int n = 1;
			while (n < channels.length && channels[n] != FREE)
				n++;
			if (n == channels.length)
			{
				pbx.note(line + ": no free channel");
				out.add(message(RESPONSE, REQUEST_CHANNEL, SEIZE_NAK));
				break;
			}
			channels[n] = ACCESS;
			pbx.note(line + ": channel " + n + " seized, start level and escape code " + new String(data, StandardCharsets.ISO_8859_1));
			out.add(message(SEIZ, n));
			break;
		case RESPONSE:
			// the client's answer to a seize
			break;
		case TRANSFER:
			if (channel >= channels.length || channels[channel] == FREE)
			{
				pbx.note(line + ": data on channel " + channel + ", which is not seized");
				break;
			}
			if (channels[channel] == ACCESS && data.length > 2 && startsWith(data, 0xAE, 0x06))
			{
				out.add(access(channel, data[2]));
				channels[channel] = OPEN;
				break;
			}
			byte[] answer = pbx.serveRequest(data);
			if (answer != null)
			{
				if (answer.length > 0)
					out.add(StandInPbx.prefix(TRANSFER | channel, answer));
				break;
			}
			pbx.note(line + ": channel " + channel + " data " + StandInPbx.hex(data, 0, data.length));
			out.add(StandInPbx.prefix(TRANSFER | channel, data));
			break;
		case CONREL:
			out.add(message(RESPONSE, channel, CONNECTION_END));
			if (channel == 0)
			{
				Arrays.fill(channels, FREE);
				state = ENDED;
				pbx.note(line + ": channel 0 released, session closed");
			}
			else if (channel < channels.length)
			{
				channels[channel] = FREE;
				pbx.note(line + ": channel " + channel + " released");
			}
			break;
		default:
			pbx.note(line + ": unknown message code " + Integer.toHexString(code));
		}
	}

	/** AE 07 and the access granted: 02 (read only) for a request 12, else 00 (read/write). */
	private byte[] access(int channel, byte request)
	{
		int granted = request == 0x12 ? 2 : 0;
		pbx.note(line + ": channel " + channel + " access " + (granted == 2 ? "read only" : "read/write"));
		return message(TRANSFER, channel, 0xAE, 0x07, granted);
	}

	/** The password of AE 03 02 p..: up to the first 00, without trailing blanks. */
	private static String password(byte[] data)
	{
		int end = 3;
		while (end < data.length && data[end] != 0)
			end++;
		while (end > 3 && data[end - 1] == ' ')
			end--;
		return new String(data, 3, end - 3, StandardCharsets.ISO_8859_1);
	}

	private static boolean startsWith(byte[] data, int... head)
	{
		if (data.length < head.length)
			return false;
		for (int i = 0; i < head.length; i++)
			if ((data[i] & 0xFF) != head[i])
				return false;
		return true;
	}

	static byte[] message(int code, int channel, int... data)
	{
		byte[] msg = new byte[data.length + 1];
		msg[0] = (byte) (code | channel);
		for (int i = 0; i < data.length; i++)
			msg[i + 1] = (byte) data[i];
		return msg;
	}
}
