/*
 * Stand-in for a real PBX (no exchange can be had here): the DECT system behind the exchange's
 * DECT controller, its database held in memory, answering the DECT commands of the server's
 * DECTAdapter (webrasc.bpproxy.a).
 */
package pbx;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The DECT system: its state (0 inactive, 1 active, 2 suspended, 3 in an update session), clock,
 * base stations (address, application id, calls), portable records (address, state, IPEI, number,
 * code), boards, CPU reset history, stored address lists (by section name) and events. One for
 * the whole stand-in: every DECT controller session (serial line or IPU) works on it.
 * <p>
 * A command is a TAM message: 3C 00 00, the command (low byte, high byte), its data. Its answer:
 * 3C, the command, the status (0 done; 1 no such address, 2 address or IPEI in use, 3 value not
 * allowed, 4 unknown command), the answer's data. Numbers are sent low byte first; an address and
 * an application id take 2 bytes, a number or a count of calls 4, an IPEI 8, a code 8 (ASCII,
 * filled with 00), a time 7 (second, minute, hour, day, month, year in 2 bytes), a text its
 * length (1 byte) and its ASCII bytes. A portable record is its address, state (1 byte), IPEI,
 * number and code.
 * <pre>
 *   01 state                 answer: state             02 set state  data: state
 *   03 time                  answer: time              04 set time   data: time
 *   05 read database         answer: count (2), records
 *   06 write database        data: count (2), records (they replace the records held)
 *   07 add record            data: record (2: its address is in use)
 *   08 subscribe             data: address, number (the record waits for its handset, state 1)
 *   09 register handset      data: address, IPEI, code (state 2 with an IPEI, else 1; 2: the IPEI is at another address)
 *   0A remove portable       data: address
 *   0B base stations         answer: count (2), then address, application id, calls each
 *   0C add base station      data: address, application id (2: the address is in use)
 *   0D validate address      data: address (1: no base station there)
 *   0E application id        data: address, application id
 *   0F delete base station   data: address
 *   10 unregister            data: address (its application id becomes 0)
 *   11 store addresses       data: section name (text), count (2), addresses
 *   12 stored names          answer: count (2), section names (texts)
 *   13 add board             data: board (2), restart (1: the restart goes into the reset history)
 *   14 CPU reset history     answer: count (2), then time and cause (1) each
 *   15 reset                 (state active again; the reset goes into the history, cause 0)
 *   16 event reporting       data: 1 on, 0 off
 *   17 command               data: the command's text (written to the journal)
 * </pre>
 * While event reporting is on, each change is queued as an event: the command that made it (1
 * byte) and the address concerned (2; 0 for the whole system). A STAT request (5C) is answered
 * with the event message 5C 40, the request's bytes after its command, then the queued events.
 */
final class DectSystem
{
	static final int TAM = 0x3C;
	static final int OK = 0, NO_ADDRESS = 1, IN_USE = 2, BAD_VALUE = 3, UNKNOWN = 4;
	static final int RECORD = 23;

	private final StandInPbx pbx;
	private int state = 1;
	private long clockOffset;
	/** Base stations by address: application id, calls. */
	private final Map<Integer, int[]> stations = new TreeMap<Integer, int[]>();
	/** Portable records by address: the record's bytes after the address (state, IPEI, number, code). */
	private final Map<Integer, byte[]> portables = new TreeMap<Integer, byte[]>();
	private final List<Integer> boards = new ArrayList<Integer>();
	private final List<long[]> resets = new ArrayList<long[]>();
	private final Map<String, int[]> sections = new LinkedHashMap<String, int[]>();
	private boolean reporting;
	private final LinkedList<byte[]> events = new LinkedList<byte[]>();

	DectSystem(StandInPbx pbx)
	{
		this.pbx = pbx;
	}

	/** True for a DECT command (a TAM message with the command header). */
	static boolean isCommand(byte[] data)
	{
		return data.length >= 5 && (data[0] & 0xFF) == TAM && data[1] == 0 && data[2] == 0;
	}

	/** A call through the base station at the address (counted in its calls); false if there is none. */
	synchronized boolean call(int address)
	{
		int[] station = stations.get(address);
		if (station != null)
			station[1]++;
		return station != null;
	}

	/** The queued events (command, address low, address high each), taken. */
	synchronized byte[] takeEvents()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		while (!events.isEmpty())
			out.write(events.poll(), 0, 3);
		return out.toByteArray();
	}

	/** Serves one command; returns its answer. */
	synchronized byte[] serve(byte[] data)
	{
		int command = (data[3] & 0xFF) | (data[4] & 0xFF) << 8;
		In in = new In(data, 5);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int status;
		try
		{
			status = serve(command, in, out);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			status = BAD_VALUE;
		}
		pbx.note("DECT command " + String.format("%02x", command) + " " + StandInPbx.hex(data, 5, data.length) + ": status " + status);
		byte[] answer = status == OK ? out.toByteArray() : new byte[0];
		byte[] reply = new byte[3 + answer.length];
		reply[0] = (byte) TAM;
		reply[1] = (byte) command;
		reply[2] = (byte) status;
		System.arraycopy(answer, 0, reply, 3, answer.length);
		return reply;
	}

	private int serve(int command, In in, ByteArrayOutputStream out)
	{
		int address;
		switch (command)
		{
		case 0x01:
			out.write(state);
			return OK;
		case 0x02:
			int newState = in.u8();
			if (newState > 3)
				return BAD_VALUE;
			state = newState;
			return changed(command, 0);
		case 0x03:
			writeTime(out, System.currentTimeMillis() + clockOffset);
			return OK;
		case 0x04:
			clockOffset = readTime(in) - System.currentTimeMillis();
			return changed(command, 0);
		case 0x05:
			put(out, portables.size(), 2);
			for (Map.Entry<Integer, byte[]> e : portables.entrySet())
			{
				put(out, e.getKey(), 2);
				out.write(e.getValue(), 0, RECORD - 2);
			}
			return OK;
		case 0x06:
			Map<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
			for (int n = in.u16(); n > 0; n--)
				records.put(in.u16(), in.bytes(RECORD - 2));
			portables.clear();
			portables.putAll(records);
			return changed(command, 0);
		case 0x07:
			address = in.u16();
			if (portables.containsKey(address))
				return IN_USE;
			portables.put(address, in.bytes(RECORD - 2));
			return changed(command, address);
		case 0x08:
			address = in.u16();
			byte[] record = portable(address);
			record[0] = 1;
			System.arraycopy(in.bytes(4), 0, record, 9, 4);
			return changed(command, address);
		case 0x09:
			address = in.u16();
			byte[] ipei = in.bytes(8);
			byte[] code = in.bytes(8);
			boolean any = true;
			for (int i = 0; i < 8; i++)
				any &= ipei[i] == 0;
			for (Map.Entry<Integer, byte[]> e : portables.entrySet())
				if (!any && e.getKey() != address && Arrays.equals(ipei, Arrays.copyOfRange(e.getValue(), 1, 9)))
					return IN_USE;
			record = portable(address);
			record[0] = (byte) (any ? 1 : 2);
			System.arraycopy(ipei, 0, record, 1, 8);
			System.arraycopy(code, 0, record, 13, 8);
			return changed(command, address);
		case 0x0A:
			address = in.u16();
			if (portables.remove(address) == null)
				return NO_ADDRESS;
			return changed(command, address);
		case 0x0B:
			put(out, stations.size(), 2);
			for (Map.Entry<Integer, int[]> e : stations.entrySet())
			{
				put(out, e.getKey(), 2);
				put(out, e.getValue()[0], 2);
				put(out, e.getValue()[1], 4);
			}
			return OK;
		case 0x0C:
			address = in.u16();
			if (stations.containsKey(address))
				return IN_USE;
			stations.put(address, new int[] { in.u16(), 0 });
			return changed(command, address);
		case 0x0D:
			return stations.containsKey(in.u16()) ? OK : NO_ADDRESS;
		case 0x0E:
		case 0x10:
			address = in.u16();
			int[] station = stations.get(address);
			if (station == null)
				return NO_ADDRESS;
			station[0] = command == 0x0E ? in.u16() : 0;
			return changed(command, address);
		case 0x0F:
			address = in.u16();
			if (stations.remove(address) == null)
				return NO_ADDRESS;
			return changed(command, address);
		case 0x11:
			String name = in.text();
			int[] addresses = new int[in.u16()];
			for (int i = 0; i < addresses.length; i++)
				addresses[i] = in.u16();
			sections.put(name, addresses);
			return changed(command, 0);
		case 0x12:
			put(out, sections.size(), 2);
			for (String s : sections.keySet())
			{
				byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
				out.write(b.length);
				out.write(b, 0, b.length);
			}
			return OK;
		case 0x13:
			int board = in.u16();
			boolean restart = in.u8() != 0;
			if (boards.contains(board))
				return IN_USE;
			boards.add(board);
			if (restart)
				resets.add(new long[] { System.currentTimeMillis() + clockOffset, board });
			return changed(command, 0);
		case 0x14:
			put(out, resets.size(), 2);
			for (long[] r : resets)
			{
				writeTime(out, r[0]);
				out.write((int) r[1]);
			}
			return OK;
		case 0x15:
			state = 1;
			resets.add(new long[] { System.currentTimeMillis() + clockOffset, 0 });
			return changed(command, 0);
		case 0x16:
			reporting = in.u8() != 0;
			if (!reporting)
				events.clear();
			return OK;
		case 0x17:
			pbx.note("DECT command text: " + new String(in.bytes(in.rest()), StandardCharsets.ISO_8859_1));
			return OK;
		default:
			return UNKNOWN;
		}
	}

	/** The portable record at the address, made (free, state 0) if there is none. */
	private byte[] portable(int address)
	{
		byte[] record = portables.get(address);
		if (record == null)
			portables.put(address, record = new byte[RECORD - 2]);
		return record;
	}

	/** Queues the event of a change when reporting is on; the command was served. */
	private int changed(int command, int address)
	{
		if (reporting)
			events.add(new byte[] { (byte) command, (byte) address, (byte) (address >> 8) });
		return OK;
	}

	private static void put(ByteArrayOutputStream out, int value, int bytes)
	{
		for (int i = 0; i < bytes; i++)
			out.write(value >> 8 * i);
	}

	private static void writeTime(ByteArrayOutputStream out, long millis)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		out.write(c.get(Calendar.SECOND));
		out.write(c.get(Calendar.MINUTE));
		out.write(c.get(Calendar.HOUR_OF_DAY));
		out.write(c.get(Calendar.DAY_OF_MONTH));
		out.write(c.get(Calendar.MONTH) + 1);
		put(out, c.get(Calendar.YEAR), 2);
	}

	private static long readTime(In in)
	{
		int second = in.u8(), minute = in.u8(), hour = in.u8(), day = in.u8(), month = in.u8();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(in.u16(), month - 1, day, hour, minute, second);
		return c.getTimeInMillis();
	}

	/** Reads a command's data. */
	private static final class In
	{
		private final byte[] data;
		private int at;

		In(byte[] data, int at)
		{
			this.data = data;
			this.at = at;
		}

		int u8()
		{
			return data[at++] & 0xFF;
		}

		int u16()
		{
			return u8() | u8() << 8;
		}

		int rest()
		{
			return data.length - at;
		}

		byte[] bytes(int n)
		{
			if (at + n > data.length)
				throw new ArrayIndexOutOfBoundsException(at + n);
			byte[] b = Arrays.copyOfRange(data, at, at + n);
			at += n;
			return b;
		}

		String text()
		{
			return new String(bytes(u8()), StandardCharsets.ISO_8859_1);
		}
	}
}
