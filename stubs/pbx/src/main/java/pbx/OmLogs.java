/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's O&M logs, held in memory.
 */
package pbx;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The O&M requests of adapter code 9B that the server's log adapter (OMAdapterLogs) sends,
 * answered from the logs it holds: five warning logs (0 warning, 1 error, 2 alarm, 3 stop, 4 info;
 * entries of eight bytes: number, month, day, hour, minute (BCD), code, two bytes of extra
 * information), the time they were last cleared, its memory (the restart data and the alarm data
 * at the addresses its restart summary gives) with its start recorded as the first restart, its
 * clock, and its resources (six counts: used, available and failed channels and circuits).
 * <pre>
 *   B001 clear log      clears the five logs (no answer, as the adapter reads none)
 *   B005 memory read    type, address (2 or 4 bytes), count; answers the address's low two bytes,
 *                       the count and the bytes; 82 when it holds nothing there
 *   B007 warning log    type, index; B087 the same with a two-byte index: answers the type, the
 *                       index, the log's entry count (2 bytes), the number of entries sent, then
 *                       up to six entries from the index; 81 when more follow
 *   B008 log info       the time of the last clear: year, month, day, hour, minute (BCD)
 *   B00A log status     the entry count of each of the five logs
 *   B00E trace window   flag, cabinet, index (2 bytes, in bytes from its first entry): answers
 *                       the cabinet, the index and up to six entries (eight bytes each) from the
 *                       index; 81 when more follow; flag 80 ends the reading (no data)
 *   B027 resources      a byte, then the six counts (2 bytes each)
 *   B015 memory report  from byte 3: the size of its memory, the bytes it holds and the rest
 *                       (3 bytes each)
 *   EB B030 VMU cards   (adapter code EB) its VMU cards: none
 *   B028 restart summary  thirty bytes of start-up data; bytes 26-27 and 28-29 are the
 *                       addresses of the restart data and the alarm data
 *   B037 records        85 52: its clock (85 52 00, year, month, day, weekday, hour, minute,
 *                       second, BCD); 80 52 and 82 52: the hardware error and SP exception records
 * </pre>
 * Other operations are answered with status 01.
 */
final class OmLogs implements AsbAdapter
{
	static final int RESTART_DATA = 0x1000, ALARM_DATA = 0x1080;
	static final int SERVED = 0x80, MORE = 0x81, NONE = 0x82, UNKNOWN = 0x01;
	/** Entries a part: an answer's data fits one MCP message (58 bytes after its header). */
	private static final int PART = 6, MEMORY_SIZE = 0x10000;

	private final StandInPbx pbx;
	private final List<List<byte[]>> logs = new ArrayList<List<byte[]>>();
	private final List<byte[]> trace = new ArrayList<byte[]>();
	private final TreeMap<Integer, byte[]> memory = new TreeMap<Integer, byte[]>();
	private final byte[] summary = new byte[30];
	private byte[] cleared;
	private byte[] hardwareErrors = new byte[0];
	private byte[] spExceptions = new byte[0];
	private final int[] resources = new int[6];

	OmLogs(StandInPbx pbx)
	{
		this.pbx = pbx;
		for (int i = 0; i < 5; i++)
			logs.add(new ArrayList<byte[]>());
		byte[] now = clock();
		cleared = new byte[] { now[0], now[1], now[2], now[4], now[5] };
		byte[] restarts = new byte[128];
		restarts[1] = 0x01;
		System.arraycopy(now, 0, restarts, 2, 7);
		memory.put(RESTART_DATA, restarts);
		memory.put(ALARM_DATA, new byte[64]);
		summary[26] = (byte) (RESTART_DATA >> 8);
		summary[27] = (byte) RESTART_DATA;
		summary[28] = (byte) (ALARM_DATA >> 8);
		summary[29] = (byte) ALARM_DATA;
	}

	public int code()
	{
		return 0x9B;
	}

	/** Adds an entry (eight bytes) to the log of that type. */
	synchronized void putWarning(int type, byte[] entry)
	{
		logs.get(type).add(Arrays.copyOf(entry, 8));
	}

	/** Adds an entry (eight bytes) to its trace window. */
	synchronized void putTrace(byte[] entry)
	{
		trace.add(Arrays.copyOf(entry, 8));
	}

	/** Puts bytes into its memory at the address (e.g. the alarm data at ALARM_DATA). */
	synchronized void putMemory(int address, byte[] bytes)
	{
		memory.put(address, bytes.clone());
	}

	/** Sets the start-up data (the restart summary's first 26 bytes) and the two records. */
	synchronized void putRestartRecords(byte[] startup, byte[] hardware, byte[] sp)
	{
		System.arraycopy(startup, 0, summary, 0, Math.min(26, startup.length));
		hardwareErrors = hardware.clone();
		spExceptions = sp.clone();
	}

	synchronized void putResources(int... counts)
	{
		System.arraycopy(counts, 0, resources, 0, Math.min(6, counts.length));
	}

	public synchronized byte[] serve(int opCode, byte[] data)
	{
		switch (opCode)
		{
		case 0xB001:
			for (List<byte[]> log : logs)
				log.clear();
			byte[] now = clock();
			cleared = new byte[] { now[0], now[1], now[2], now[4], now[5] };
			pbx.note("O&M logs cleared");
			return new byte[0];
		case 0xB005:
			return readMemory(data);
		case 0xB007:
			return data.length < 2 ? status(UNKNOWN) : readLog(data[0] & 7, data[1] & 0xFF);
		case 0xB087:
			return data.length < 3 ? status(UNKNOWN) : readLog(data[0] & 7, (data[1] & 0xFF) << 8 | (data[2] & 0xFF));
		case 0xB00E:
			return data.length < 4 ? status(UNKNOWN) : readTrace(data[0] & 0xFF, data[1], (data[2] & 0xFF) << 8 | (data[3] & 0xFF));
		case 0xB008:
			return StandInPbx.prefix(SERVED, cleared);
		case 0xB00A:
			byte[] counts = new byte[5];
			for (int i = 0; i < 5; i++)
				counts[i] = (byte) Math.min(255, logs.get(i).size());
			return StandInPbx.prefix(SERVED, counts);
		case 0xB027:
			byte[] table = new byte[13];
			for (int i = 0; i < 6; i++)
			{
				table[1 + 2 * i] = (byte) (resources[i] >> 8);
				table[2 + 2 * i] = (byte) resources[i];
			}
			return StandInPbx.prefix(SERVED, table);
		case 0xB015:
			int used = 0;
			for (byte[] area : memory.values())
				used += area.length;
			byte[] report = new byte[26];
			put3(report, 3, MEMORY_SIZE);
			put3(report, 6, used);
			put3(report, 9, MEMORY_SIZE - used);
			return StandInPbx.prefix(SERVED, report);
		case 0xB028:
			return StandInPbx.prefix(SERVED, summary);
		case 0xB037:
			if (data.length < 2 || data[1] != 0x52)
				return status(UNKNOWN);
			if ((data[0] & 0xFF) == 0x85)
			{
				byte[] time = clock();
				byte[] answer = new byte[10];
				answer[0] = data[0];
				answer[1] = data[1];
				System.arraycopy(time, 0, answer, 3, 7);
				return StandInPbx.prefix(SERVED, answer);
			}
			if ((data[0] & 0xFF) == 0x80)
				return StandInPbx.prefix(SERVED, hardwareErrors);
			if ((data[0] & 0xFF) == 0x82)
				return StandInPbx.prefix(SERVED, spExceptions);
			return status(UNKNOWN);
		default:
			pbx.note("O&M request " + Integer.toHexString(opCode) + " not served");
			return status(UNKNOWN);
		}
	}

	/** Up to PART entries of the log from the index. */
	private byte[] readLog(int type, int index)
	{
		if (type >= logs.size())
			return status(UNKNOWN);
		List<byte[]> log = logs.get(type);
		int count = Math.max(0, Math.min(PART, log.size() - index));
		byte[] answer = new byte[5 + 8 * count];
		answer[0] = (byte) type;
		answer[1] = (byte) index;
		answer[2] = (byte) (log.size() >> 8);
		answer[3] = (byte) log.size();
		answer[4] = (byte) count;
		for (int i = 0; i < count; i++)
			System.arraycopy(log.get(index + i), 0, answer, 5 + 8 * i, 8);
		pbx.note("warning log " + type + " read from " + index + ": " + count + " of " + log.size());
		return StandInPbx.prefix(index + count < log.size() ? MORE : SERVED, answer);
	}

	/** Up to PART entries of the trace window from the index (in bytes); flag 80 ends the reading. */
	private byte[] readTrace(int flag, byte cabinet, int index)
	{
		if (flag == 0x80)
			return status(SERVED);
		int from = index / 8, count = Math.max(0, Math.min(PART, trace.size() - from));
		byte[] answer = new byte[3 + 8 * count];
		answer[0] = cabinet;
		answer[1] = (byte) (index >> 8);
		answer[2] = (byte) index;
		for (int i = 0; i < count; i++)
			System.arraycopy(trace.get(from + i), 0, answer, 3 + 8 * i, 8);
		pbx.note("trace window read from " + index + ": " + count + " of " + trace.size());
		return StandInPbx.prefix(from + count < trace.size() ? MORE : SERVED, answer);
	}

	private byte[] readMemory(byte[] data)
	{
		if (data.length != 4 && data.length != 6)
			return status(UNKNOWN);
		int address = data.length == 4 ? (data[1] & 0xFF) << 8 | (data[2] & 0xFF)
				: (data[1] & 0xFF) << 24 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 8 | (data[4] & 0xFF);
		int count = data[data.length - 1] & 0xFF;
		Integer start = memory.floorKey(address);
		if (start == null || address - start >= memory.get(start).length)
			return status(NONE);
		byte[] area = memory.get(start);
		int from = address - start;
		count = Math.min(count, area.length - from);
		byte[] answer = new byte[3 + count];
		answer[0] = (byte) (address >> 8);
		answer[1] = (byte) address;
		answer[2] = (byte) count;
		System.arraycopy(area, from, answer, 3, count);
		return StandInPbx.prefix(SERVED, answer);
	}

	/** Now as BCD: year (two digits), month, day, weekday, hour, minute, second. */
	private static byte[] clock()
	{
		LocalDateTime t = LocalDateTime.now();
		int[] v = { t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getDayOfWeek().getValue(), t.getHour(), t.getMinute(), t.getSecond() };
		byte[] bcd = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			bcd[i] = (byte) (v[i] / 10 << 4 | v[i] % 10);
		return bcd;
	}

	/** The adapter of code EB: its VMU cards (it has none). */
	AsbAdapter vmuCards()
	{
		return new AsbAdapter()
		{
			public int code()
			{
				return 0xEB;
			}

			public byte[] serve(int opCode, byte[] data)
			{
				return status(opCode == 0xB030 ? SERVED : UNKNOWN);
			}
		};
	}

	private static void put3(byte[] b, int at, int value)
	{
		b[at] = (byte) (value >> 16);
		b[at + 1] = (byte) (value >> 8);
		b[at + 2] = (byte) value;
	}

	private static byte[] status(int status)
	{
		return new byte[] { (byte) status };
	}
}
