/*
 * Stand-in for a real PBX (no exchange can be had here): a plain program that answers the PBX
 * drivers of bpio as they speak, on 127.0.0.1 only. It keeps its state in memory.
 */
package pbx;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in PBX program. Arguments are NAME=VALUE pairs; a port of 0 takes a free one:
 * <pre>
 *   password=PW   the system password (default 33333)
 *   mcp=PORT      the MCP link on a serial line (point javacomm.COMn.port at PORT)
 *   ipu=PORT      the IPU: the MCP link over UDP (IOU protocol), and the DECT controller (CSM)
 *   swug=PORT     the SWUG text terminal on a serial line (point javacomm.COMn.port at PORT)
 *   dect=PORT     the DECT controller on a serial line (point javacomm.COMn.port at PORT)
 *   dectbad=N     the DECT controller sends the first block of each message N times wrong first
 *   modem=PORT    a Hayes modem on a serial line, the exchange's modem lines behind it
 *   record=ID:BYTES  an E2 record it holds, id and bytes in hex (e.g. record=59050100:00ff12)
 *   card=ADDRESS:TYPE:NAME  a card it holds (decimal address and type; e.g. card=3:13:SIPU)
 *   sipu=PORT     the SIPU's telnet console
 *   sipuftp=PORT  the SIPU's FTP server
 *   board=NAME[:FOLDER]  a board whose files (FOLDER, else a new temporary folder) it serves over
 *                 FTP on a free port (the first board is the active one)
 *   warning=TYPE:BYTES  an entry (eight bytes in hex) of its warning log of that type (0 to 4)
 * </pre>
 * Its MCP channels serve the requests of the server's adapters (AsbAdapter, by adapter code: the
 * E2 records, RecordStore; the cards and IP units, CardService; the O&M logs, OmLogs; the boards,
 * BoardList); other data is answered with the same data. Its DECT controller (DectController)
 * serves the DECT system (DectSystem), one for all its DECT sessions.
 * Everything that happens is written to standard output and kept in a journal.
 */
public final class StandInPbx
{
	private String password = "33333";
	private int dectBad;
	private final Map<String, Endpoint> endpoints = new LinkedHashMap<String, Endpoint>();
	private final List<String> journal = new ArrayList<String>();
	private final RecordStore records = new RecordStore(this);
	private final OmLogs logs = new OmLogs(this);
	private final BoardList boards = new BoardList(this);
	private final Map<Integer, AsbAdapter> adapters = new LinkedHashMap<Integer, AsbAdapter>();
	private final DectSystem dect = new DectSystem(this);
	private final CardService cards = new CardService(this);
	private Path sipuFolder;

	public StandInPbx(String... args) throws Exception
	{
		adapters.put(records.code(), records);
		adapters.put(cards.code(), cards);
		adapters.put(logs.code(), logs);
		adapters.put(0xEB, logs.vmuCards());
		adapters.put(boards.code(), boards);
		records.putConfiguration(); // its extensions and facilities
		for (String arg : args)
		{
			if (arg.startsWith("password="))
				password = arg.substring(9);
			if (arg.startsWith("dectbad="))
				dectBad = Integer.parseInt(arg.substring(8));
		}
		try
		{
			for (String arg : args)
			{
				int eq = arg.indexOf('=');
				String name = eq < 0 ? arg : arg.substring(0, eq);
				String value = eq < 0 ? "" : arg.substring(eq + 1);
				switch (name)
				{
				case "password":
				case "dectbad":
					break;
				case "record":
					putRecord(unhex(value.substring(0, value.indexOf(':'))), unhex(value.substring(value.indexOf(':') + 1)));
					break;
				case "card":
					String[] card = value.split(":", 3);
					cards.putCard(Integer.parseInt(card[0]), Integer.parseInt(card[1]), card[2], new byte[0], true);
					break;
				case "sipu":
					add(new SipuTelnetEndpoint(this, Integer.parseInt(value)));
					break;
				case "sipuftp":
					add(new SipuFtpEndpoint(this, Integer.parseInt(value)));
					break;
				case "board":
					addBoard(value.split(":")[0], value.contains(":") ? new File(value.substring(value.indexOf(':') + 1)) : null);
					break;
				case "warning":
					logs.putWarning(Integer.parseInt(value.substring(0, value.indexOf(':'))), unhex(value.substring(value.indexOf(':') + 1)));
					break;
				case "mcp":
					add(new SerialMcpEndpoint(this, Integer.parseInt(value)));
					break;
				case "ipu":
					add(new IpuEndpoint(this, Integer.parseInt(value)));
					break;
				case "swug":
					add(new SwugEndpoint(this, Integer.parseInt(value)));
					break;
				case "dect":
					add(new DectSerialEndpoint(this, Integer.parseInt(value)));
					break;
				case "modem":
					add(new ModemEndpoint(this, Integer.parseInt(value)));
					break;
				default:
					throw new IllegalArgumentException("unknown argument " + arg);
				}
			}
		}
		catch (Exception e)
		{
			close();
			throw e;
		}
	}

	private void add(Endpoint endpoint)
	{
		endpoints.put(endpoint.name(), endpoint);
		note(endpoint.name() + " listening on 127.0.0.1:" + endpoint.port());
	}

	String password()
	{
		return password;
	}

	int dectBad()
	{
		return dectBad;
	}

	/** The port of the named endpoint, -1 if it was not started. */
	public int port(String name)
	{
		Endpoint e = endpoints.get(name);
		return e == null ? -1 : e.port();
	}

	/** Holds the E2 record: its id (kind, sub id, number: four bytes) and its bytes. */
	public void putRecord(byte[] id, byte[] bytes)
	{
		records.put(id, bytes);
	}

	/** The bytes of the E2 record held, or null. */
	public byte[] getRecord(byte[] id)
	{
		return records.get(id);
	}

	/** Adds an entry (eight bytes) to its warning log of that type (0 to 4). */
	public void putWarning(int type, byte[] entry)
	{
		logs.putWarning(type, entry);
	}

	/** Adds an entry (eight bytes) to its trace window. */
	public void putTrace(byte[] entry)
	{
		logs.putTrace(entry);
	}

	/** Puts bytes into its memory (e.g. the alarm data at OmLogs.ALARM_DATA, 0x1080). */
	public void putMemory(int address, byte[] bytes)
	{
		logs.putMemory(address, bytes);
	}

	/** Sets its start-up data (26 bytes) and its hardware error and SP exception records. */
	public void putRestartRecords(byte[] startup, byte[] hardware, byte[] sp)
	{
		logs.putRestartRecords(startup, hardware, sp);
	}

	/** Sets its six resource counts (used, available, failed channels; the same of circuits). */
	public void putResources(int... counts)
	{
		logs.putResources(counts);
	}

	/** Adds a board (its files in the folder; null: a new temporary one) and serves its files. */
	public File addBoard(String name, File folder) throws Exception
	{
		Board board = boards.add(name, folder);
		add(board);
		return board.folder();
	}

	/** The FTP sessions logged in now on the board of that index (1 the first). */
	public int boardLogins(int index)
	{
		return ((Board) endpoints.get("board" + index)).logins();
	}

	/** The DECT system behind the DECT controller (DectSystem). */
	DectSystem dect()
	{
		return dect;
	}

	/**
	 * A call through the DECT base station at the address, counted in its calls; false if the DECT
	 * system has no base station there.
	 */
	public boolean dectCall(int address)
	{
		return dect.call(address);
	}

	/** The cards and IP units it holds. */
	public CardService cards()
	{
		return cards;
	}

	/** The SIPU's folder (made at the first use): what its FTP server holds. */
	public synchronized Path sipuFolder()
	{
		try
		{
			if (sipuFolder == null)
				sipuFolder = Files.createTempDirectory("sipu");
			return sipuFolder;
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The answer to data on an MCP channel when it is a request to one of the adapters (see
	 * AsbAdapter; empty when the adapter answers nothing), else null.
	 */
	byte[] serveRequest(byte[] data)
	{
		if (data.length < 7 || ((data[5] & 0xFF) << 8 | (data[6] & 0xFF)) != data.length - 7)
			return null;
		AsbAdapter adapter = adapters.get(data[0] & 0xFF);
		if (adapter == null)
			return null;
		byte[] served = adapter.serve((data[1] & 0xFF) << 8 | (data[2] & 0xFF), Arrays.copyOfRange(data, 7, data.length));
		if (served.length == 0)
			return served;
		byte[] answer = new byte[served.length + 4];
		System.arraycopy(data, 0, answer, 0, 3);
		answer[3] = served[0];
		System.arraycopy(served, 1, answer, 5, served.length - 1);
		return answer;
	}

	/** Writes a line to standard output and keeps it in the journal. */
	void note(String line)
	{
		synchronized (journal)
		{
			journal.add(line);
		}
		System.out.println("[pbx] " + line);
	}

	/** The lines noted so far. */
	public List<String> journal()
	{
		synchronized (journal)
		{
			return new ArrayList<String>(journal);
		}
	}

	/** The byte first, then the data. */
	static byte[] prefix(int first, byte[] data)
	{
		byte[] b = new byte[data.length + 1];
		b[0] = (byte) first;
		System.arraycopy(data, 0, b, 1, data.length);
		return b;
	}

	/** Bytes as two hex digits each, e.g. "ae 01". */
	static String hex(byte[] b, int from, int to)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++)
			sb.append(i > from ? " " : "").append(String.format("%02x", b[i] & 0xFF));
		return sb.toString();
	}

	static byte[] unhex(String hex)
	{
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public void close()
	{
		for (Endpoint e : endpoints.values())
			e.close();
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.out.println("usage: pbx.StandInPbx [password=PW] [mcp=PORT] [ipu=PORT] [swug=PORT] [dect=PORT] [dectbad=N] [modem=PORT] [record=ID:BYTES]... [card=ADDRESS:TYPE:NAME]... [sipu=PORT] [sipuftp=PORT] [board=NAME[:FOLDER]]... [warning=TYPE:BYTES]...  (port 0: a free one)");
			return;
		}
		new StandInPbx(args);
	}
}
