/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's DECT controller, as the
 * DECT data link of bpio (DECTDataLinkLayer, over DECTDirectSerialConnection, DECTIPUConnection
 * or the Remote Agent) speaks to it.
 */
package pbx;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The DECT controller's side of the block data link. Every frame ends with a check: CRC-16 with
 * the reflected polynomial 8408, started at FFFF, sent low byte first, so that the CRC over a whole
 * frame with its check is 0.
 * <pre>
 *   start block  8D FC board peripheral 00 check   answered EF (start ACK)
 *   data block   AA number length data check       answered C7 00 number check (data ACK),
 *                                                  C7 FF expected check when the number is not the next
 *   end block    55 01 check                       answered C7 (end ACK)
 * </pre>
 * A start or data block with a wrong check is answered FF (NEG ACK), an end block with a wrong
 * check not at all. A message is a start block, its data in blocks numbered from 1, and an end
 * block; each frame waits for the answer to the one before.
 * <p>
 * The controller answers a DECT command (see DectSystem) with the DECT system's answer, a STAT
 * message (first byte 5C), which asks for events, with the event message 5C 40 followed by the
 * request's bytes after its command byte and the events queued, and any other message with the
 * same message (echo). It sends its messages in blocks of at most 23 bytes; a
 * block refused with NEG ACK is sent again, and a block refused four times in a row ends the
 * message (the receiver gives it up then too). With dectbad=N (program argument) the first data
 * block of every message it sends goes out N times with a wrong check before it goes out right.
 * When its start block crosses one of the client's, it keeps its own (the client gives way).
 * <p>
 * Behind the IPU (application "CSM") each frame travels in a datagram of its own, after an 8-byte
 * application header; the controller sends back the header of the client's last datagram. It
 * opens the session with a header alone, and acknowledges a data block that comes outside a
 * message without taking it.
 */
final class DectController implements IpuApplication
{
	static final int START_BLOCK = 0x8D, DATA_BLOCK = 0xAA, END_BLOCK = 0x55;
	static final int START_ACK = 0xEF, DATA_ACK = 0xC7, END_ACK = 0xC7, NEG_ACK = 0xFF;
	static final int DATA_OK = 0x00, DATA_NOK = 0xFF, END_OK = 0x01;
	static final int STAT = 0x5C, EVENT = 0x40;
	static final int BLOCK = 23, TRIES = 4, HEADER = 8;

	private static final int IDLE = 0, WAIT_START_ACK = 1, WAIT_DATA_ACK = 2, WAIT_END_ACK = 3;

	private final StandInPbx pbx;
	private final String line;
	private final int bad;
	private byte[] header = new byte[HEADER];

	/** The frame being read, and the message being received (null outside one). */
	private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
	private ByteArrayOutputStream message;
	private int next, board, peripheral;

	/** The messages to send (board, peripheral, data), the one being sent and where it stands. */
	private final LinkedList<byte[]> outbox = new LinkedList<byte[]>();
	private byte[] sending;
	private int state = IDLE, block, refused, badSent;

	DectController(StandInPbx pbx, String line)
	{
		this.pbx = pbx;
		this.line = line;
		this.bad = pbx.dectBad();
	}

	public List<byte[]> start()
	{
		pbx.note(line + ": DECT controller ready");
		List<byte[]> out = new ArrayList<byte[]>();
		out.add(header.clone());
		return out;
	}

	public List<byte[]> receive(byte[] data)
	{
		List<byte[]> out = new ArrayList<byte[]>();
		if (data.length < HEADER)
			return out;
		header = Arrays.copyOf(data, HEADER);
		for (byte[] f : take(data, HEADER, data.length))
		{
			byte[] d = Arrays.copyOf(header, HEADER + f.length);
			System.arraycopy(f, 0, d, HEADER, f.length);
			out.add(d);
		}
		return out;
	}

	public boolean ended()
	{
		return false;
	}

	/** Takes bytes from the line; returns the frames to send back, in order. */
	List<byte[]> take(byte[] b, int from, int to)
	{
		List<byte[]> out = new ArrayList<byte[]>();
		for (int i = from; i < to; i++)
		{
			frame.write(b[i]);
			byte[] f = frame.toByteArray();
			int first = f[0] & 0xFF;
			int length;
			if (first == START_BLOCK)
				length = 7;
			else if (first == DATA_BLOCK)
				length = f.length < 3 ? 3 : 5 + (f[2] & 0xFF);
			else if (first == END_BLOCK)
				length = 4;
			else if (first == DATA_ACK && state == WAIT_DATA_ACK)
				length = 5;
			else if (first == START_ACK || first == END_ACK || first == NEG_ACK)
				length = 1;
			else
			{
				pbx.note(line + ": byte " + StandInPbx.hex(f, 0, 1) + " outside a frame dropped");
				frame.reset();
				continue;
			}
			if (f.length == length)
			{
				frame.reset();
				handle(f, out);
			}
		}
		return out;
	}

	private void handle(byte[] f, List<byte[]> out)
	{
		int first = f[0] & 0xFF;
		boolean checked = f.length == 1 || crc(f, 0, f.length) == 0;
		if (first == START_BLOCK)
		{
			if (!checked)
			{
				pbx.note(line + ": start block with a wrong check, NEG ACK");
				out.add(new byte[] { (byte) NEG_ACK });
			}
			else if (state == WAIT_START_ACK)
			{
				pbx.note(line + ": start blocks crossed, the controller's goes on");
			}
			else
			{
				if (state != IDLE)
				{
					pbx.note(line + ": start block while sending, message given up");
					state = IDLE;
				}
				board = f[2] & 0xFF;
				peripheral = f[3] & 0xFF;
				message = new ByteArrayOutputStream();
				next = 1;
				out.add(new byte[] { (byte) START_ACK });
			}
		}
		else if (first == DATA_BLOCK)
		{
			int number = f[1] & 0xFF;
			if (!checked)
			{
				pbx.note(line + ": data block " + number + " with a wrong check, NEG ACK");
				out.add(new byte[] { (byte) NEG_ACK });
			}
			else if (message == null)
			{
				pbx.note(line + ": data block " + number + " outside a message acknowledged: " + StandInPbx.hex(f, 3, f.length - 2));
				out.add(checked(DATA_ACK, DATA_OK, number));
			}
			else if (number != next)
			{
				pbx.note(line + ": data block " + number + " where " + next + " was due");
				out.add(checked(DATA_ACK, DATA_NOK, next));
			}
			else
			{
				message.write(f, 3, f.length - 5);
				next++;
				out.add(checked(DATA_ACK, DATA_OK, number));
			}
		}
		else if (first == END_BLOCK)
		{
			if (checked && message != null && next > 1)
			{
				out.add(new byte[] { (byte) END_ACK });
				byte[] data = message.toByteArray();
				message = null;
				pbx.note(line + ": message of " + data.length + " bytes in " + (next - 1) + " blocks received (board "
						+ board + ", peripheral " + peripheral + "): " + StandInPbx.hex(data, 0, Math.min(data.length, 8))
						+ (data.length > 8 ? " ..." : ""));
				answer(data, out);
			}
			else
				pbx.note(line + ": end block " + StandInPbx.hex(f, 0, f.length) + " ignored");
		}
		else if (first == START_ACK && state == WAIT_START_ACK)
		{
			refused = 0;
			sendBlock(1, out);
		}
		else if (first == DATA_ACK && state == WAIT_DATA_ACK)
		{
			if (!checked)
				pbx.note(line + ": data ACK with a wrong check ignored");
			else if ((f[1] & 0xFF) == DATA_NOK)
				sendBlock(f[2] & 0xFF, out);
			else
			{
				refused = 0;
				sendBlock(block + 1, out);
			}
		}
		else if (first == END_ACK && state == WAIT_END_ACK)
		{
			pbx.note(line + ": message of " + (sending.length - 2) + " bytes sent in " + blocks(sending) + " blocks");
			nextMessage(out);
		}
		else if (first == NEG_ACK && (state == WAIT_START_ACK || state == WAIT_DATA_ACK))
		{
			String what = state == WAIT_START_ACK ? "start block" : "data block " + block;
			if (++refused == TRIES)
			{
				pbx.note(line + ": " + what + " refused " + TRIES + " times, message given up");
				nextMessage(out);
			}
			else
			{
				pbx.note(line + ": " + what + " refused, sent again");
				if (state == WAIT_START_ACK)
					out.add(startBlock());
				else
					sendBlock(block, out);
			}
		}
		else
			pbx.note(line + ": " + StandInPbx.hex(f, 0, f.length) + " not expected now, ignored");
	}

	/** Answers a DECT command, a STAT request with an event, or echoes a message. */
	private void answer(byte[] data, List<byte[]> out)
	{
		byte[] reply = data;
		if (DectSystem.isCommand(data))
			reply = pbx.dect().serve(data);
		else if ((data[0] & 0xFF) == STAT)
		{
			byte[] events = pbx.dect().takeEvents();
			reply = new byte[Math.max(2, data.length) + events.length];
			reply[0] = (byte) STAT;
			reply[1] = (byte) EVENT;
			if (data.length > 2)
				System.arraycopy(data, 2, reply, 2, data.length - 2);
			System.arraycopy(events, 0, reply, reply.length - events.length, events.length);
			pbx.note(line + ": event requested: " + StandInPbx.hex(reply, 0, reply.length));
		}
		byte[] m = new byte[reply.length + 2];
		m[0] = (byte) board;
		m[1] = (byte) peripheral;
		System.arraycopy(reply, 0, m, 2, reply.length);
		outbox.add(m);
		if (state == IDLE)
			nextMessage(out);
	}

	/** Starts sending the next message from the outbox, if any. */
	private void nextMessage(List<byte[]> out)
	{
		sending = outbox.poll();
		state = IDLE;
		if (sending == null)
			return;
		refused = 0;
		badSent = 0;
		state = WAIT_START_ACK;
		out.add(startBlock());
	}

	private byte[] startBlock()
	{
		return checked(START_BLOCK, 0xFC, sending[0], sending[1], 0);
	}

	/** Sends data block n of the message being sent, or its end block after the last. */
	private void sendBlock(int n, List<byte[]> out)
	{
		if (n > blocks(sending))
		{
			state = WAIT_END_ACK;
			out.add(checked(END_BLOCK, END_OK));
			return;
		}
		state = WAIT_DATA_ACK;
		block = n;
		int from = 2 + (n - 1) * BLOCK;
		int length = Math.min(BLOCK, sending.length - from);
		byte[] f = new byte[5 + length];
		f[0] = (byte) DATA_BLOCK;
		f[1] = (byte) n;
		f[2] = (byte) length;
		System.arraycopy(sending, from, f, 3, length);
		int check = crc(f, 0, 3 + length);
		if (n == 1 && badSent < bad)
		{
			badSent++;
			check ^= 0xFF;
			pbx.note(line + ": data block 1 sent with a wrong check");
		}
		f[3 + length] = (byte) check;
		f[4 + length] = (byte) (check >> 8);
		out.add(f);
	}

	private static int blocks(byte[] m)
	{
		return (m.length - 2 + BLOCK - 1) / BLOCK;
	}

	/** The given bytes followed by their check. */
	private static byte[] checked(int... bytes)
	{
		byte[] f = new byte[bytes.length + 2];
		for (int i = 0; i < bytes.length; i++)
			f[i] = (byte) bytes[i];
		int check = crc(f, 0, bytes.length);
		f[bytes.length] = (byte) check;
		f[bytes.length + 1] = (byte) (check >> 8);
		return f;
	}

	static int crc(byte[] b, int from, int to)
	{
		int crc = 0xFFFF;
		for (int i = from; i < to; i++)
		{
			crc ^= b[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++)
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8408 : crc >>> 1;
		}
		return crc;
	}
}
