/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's cards and IP units
 * (IPUs, SIPUs) as the server's card link (HwHandler, adapter code CA) asks for them, held in
 * memory.
 */
package pbx;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cards (adapter code CA; the requests are those HwHandler describes). A card has an address,
 * a type, a name, a state (0 in service, 1 shut down) and its hardware records (five bytes each);
 * an IP unit also its tables (rows of texts: EXGW 10, IPE 11, SIP accounts 12, SIP providers 13,
 * texts 15), its value slots (bytes) and its files. A card held but not yet found is listed after
 * a search. A request naming a card it does not list is answered with status 25 (37), one it
 * does not know with status 01.
 */
public final class CardService implements AsbAdapter
{
	static final int SERVED = 0x80, MORE = 0x81, NONE = 0x82, BAD_REQUEST = 0x01, NO_CARD = 37;
	static final int CARD = 1, SHUTDOWN = 2, ACTIVATE = 3, SEARCH = 4, REFRESH = 5, STORE = 6, REMOVE = 7, EXECUTE = 8,
			EXGW = 0x10, IPE = 0x11, SIP_ACCOUNTS = 0x12, SIP_PROVIDERS = 0x13, LABELS = 0x15, READ_VALUE = 0x20,
			WRITE_VALUE = 0x21, BUFFER = 0x22, READ_FILE = 0x30, WRITE_FILE = 0x31, REGISTER = 0x32;
	/** The value slot of the sparse buffer (request 22). */
	static final int BUFFER_SLOT = 9;
	/** The data bytes an answer part carries (a message on the link carries at most 63 bytes). */
	static final int PART = 40;

	private static final class Card
	{
		int address, type, state;
		String name;
		byte[] records;
		boolean found;
		final Map<Integer, List<String[]>> tables = new HashMap<Integer, List<String[]>>();
		final Map<Integer, byte[]> values = new HashMap<Integer, byte[]>();
		final Map<String, byte[]> files = new HashMap<String, byte[]>();
	}

	private final StandInPbx pbx;
	private final Map<Integer, Card> cards = new LinkedHashMap<Integer, Card>();

	CardService(StandInPbx pbx)
	{
		this.pbx = pbx;
	}

	public int code()
	{
		return 0xCA;
	}

	/**
	 * Holds a card: listed at once when found, else after the next search. Its status bytes are
	 * eight bytes 0, its state and card flags 0.
	 */
	public synchronized void putCard(int address, int type, String name, byte[] records, boolean found)
	{
		Card c = new Card();
		c.address = address;
		c.type = type;
		c.name = name;
		c.records = records.clone();
		c.found = found;
		c.values.put(1, new byte[8]);
		c.values.put(5, new byte[1]);
		c.values.put(10, new byte[2]);
		cards.put(address, c);
	}

	/** Adds a row to the card's table. */
	public synchronized void putRow(int address, int table, String... fields)
	{
		cards.get(address).tables.computeIfAbsent(table, t -> new ArrayList<String[]>()).add(fields.clone());
	}

	/** The card's state (0 in service, 1 shut down), -1 for a card it does not hold. */
	public synchronized int state(int address)
	{
		Card c = cards.get(address);
		return c == null ? -1 : c.state;
	}

	/** The rows of the card's table. */
	public synchronized List<String[]> rows(int address, int table)
	{
		return new ArrayList<String[]>(cards.get(address).tables.getOrDefault(table, new ArrayList<String[]>()));
	}

	public synchronized byte[] serve(int op, byte[] data)
	{
		if (op == CARD)
			return listCard(data.length > 0 ? data[0] & 0xFF : 0);
		if (op == SEARCH)
		{
			int count = 0;
			for (Card c : cards.values())
				if (!c.found)
				{
					c.found = true;
					count++;
				}
			pbx.note("cards: search found " + count);
			return new byte[] { (byte) SERVED, (byte) count };
		}
		if (op == ACTIVATE && data.length > 1 && data[1] != 0)
		{
			for (Card c : cards.values())
				c.state = 0;
			pbx.note("cards: all activated");
			return new byte[] { (byte) SERVED };
		}
		Card c = data.length == 0 ? null : cards.get(data[0] & 0xFF);
		if (c == null || !c.found)
		{
			pbx.note("cards: request " + op + " for card " + (data.length == 0 ? "-" : "" + (data[0] & 0xFF)) + ", not there");
			return new byte[] { (byte) NO_CARD };
		}
		int part = data[data.length - 1] & 0xFF;
		switch (op)
		{
		case SHUTDOWN:
		case ACTIVATE:
			c.state = op == SHUTDOWN ? 1 : 0;
			pbx.note("cards: card " + c.address + (op == SHUTDOWN ? " shut down" : " activated"));
			return new byte[] { (byte) SERVED };
		case REFRESH:
		case STORE:
		case REMOVE:
		case EXECUTE:
			pbx.note("cards: request " + op + " for card " + c.address + ": " + StandInPbx.hex(data, 1, data.length));
			return new byte[] { (byte) SERVED };
		case EXGW:
		case IPE:
		case SIP_ACCOUNTS:
		case SIP_PROVIDERS:
		case LABELS:
			pbx.note("cards: table " + op + " of card " + c.address);
			return part(table(c.tables.getOrDefault(op, new ArrayList<String[]>())), part);
		case READ_VALUE:
			return part(c.values.getOrDefault(data[1] & 0xFF, new byte[0]), part);
		case WRITE_VALUE:
		{
			int offset = data[2] & 0xFF;
			byte[] old = c.values.getOrDefault(data[1] & 0xFF, new byte[0]);
			byte[] value = Arrays.copyOf(old, Math.max(old.length, offset + data.length - 3));
			System.arraycopy(data, 3, value, offset, data.length - 3);
			c.values.put(data[1] & 0xFF, value);
			pbx.note("cards: card " + c.address + " value " + (data[1] & 0xFF) + ": " + StandInPbx.hex(value, 0, value.length));
			return new byte[] { (byte) SERVED, 0 };
		}
		case BUFFER:
		{
			byte[] buffer = c.values.getOrDefault(BUFFER_SLOT, new byte[0]);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int i = (data[1] & 0xFF) << 8 | (data[2] & 0xFF); i < buffer.length && out.size() < 45; i++)
				if (buffer[i] != 0)
					out.write(new byte[] { (byte) (i >> 8), (byte) i, buffer[i] }, 0, 3);
			return part(out.toByteArray(), 0);
		}
		case READ_FILE:
		{
			byte[] file = c.files.get(text(data, 1));
			return file == null ? new byte[] { (byte) BAD_REQUEST } : part(file, part);
		}
		case WRITE_FILE:
		{
			String key = text(data, 1);
			int at = 2 + (data[1] & 0xFF);
			byte[] old = data[at] != 0 ? new byte[0] : c.files.getOrDefault(key, new byte[0]);
			byte[] file = Arrays.copyOf(old, old.length + data.length - at - 1);
			System.arraycopy(data, at + 1, file, old.length, data.length - at - 1);
			c.files.put(key, file);
			pbx.note("cards: card " + c.address + " file " + key + ", " + file.length + " bytes");
			return new byte[] { (byte) SERVED };
		}
		case REGISTER:
			return register(c, data);
		default:
			return new byte[] { (byte) BAD_REQUEST };
		}
	}

	/** The index-th card listed: its hardware entry and name. */
	private byte[] listCard(int index)
	{
		List<Card> listed = new ArrayList<Card>();
		for (Card c : cards.values())
			if (c.found)
				listed.add(c);
		if (index >= listed.size())
			return new byte[] { (byte) NONE };
		Card c = listed.get(index);
		byte[] name = c.name.getBytes(StandardCharsets.ISO_8859_1);
		byte[] answer = new byte[1 + 9 + c.records.length + name.length];
		answer[0] = (byte) (index == listed.size() - 1 ? SERVED : MORE);
		answer[1] = (byte) c.address;
		answer[4] = (byte) c.type;
		answer[5] = (byte) c.state;
		answer[9] = (byte) (c.records.length / 5);
		System.arraycopy(c.records, 0, answer, 10, c.records.length);
		System.arraycopy(name, 0, answer, 10 + c.records.length, name.length);
		return answer;
	}

	/**
	 * Registers the accounts of the table (number and label a row): an account of that number
	 * gets the label as its user and is accepted (state 0), a new one is added with the first
	 * provider; answered with result 0.
	 */
	private byte[] register(Card c, byte[] data)
	{
		List<String[]> accounts = c.tables.computeIfAbsent(SIP_ACCOUNTS, t -> new ArrayList<String[]>());
		List<String[]> providers = c.tables.getOrDefault(SIP_PROVIDERS, new ArrayList<String[]>());
		int at = 3;
		for (int row = data[2] & 0xFF; row > 0; row--)
		{
			at++;
			String number = text(data, at);
			at += 1 + (data[at] & 0xFF);
			String label = text(data, at);
			at += 1 + (data[at] & 0xFF);
			String[] account = null;
			for (String[] a : accounts)
				if (a[2].equals(number))
					account = a;
			if (account == null)
			{
				account = new String[] { "" + accounts.size(), "", number, providers.isEmpty() ? "" : providers.get(0)[1], "" };
				accounts.add(account);
			}
			account[1] = label;
			account[4] = "0";
			pbx.note("cards: card " + c.address + " SIP account " + number + " registered as " + label);
		}
		return new byte[] { (byte) SERVED, 0 };
	}

	/** The table's bytes: the row count, then each row's field count and fields (texts). */
	private static byte[] table(List<String[]> rows)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(rows.size());
		for (String[] row : rows)
		{
			out.write(row.length);
			for (String field : row)
			{
				byte[] b = field.getBytes(StandardCharsets.ISO_8859_1);
				out.write(b.length);
				out.write(b, 0, b.length);
			}
		}
		return out.toByteArray();
	}

	/** The part of the bytes asked for, with status 81 when more follow. */
	private static byte[] part(byte[] bytes, int part)
	{
		int from = Math.min(part * PART, bytes.length), to = Math.min(from + PART, bytes.length);
		byte[] answer = new byte[1 + to - from];
		answer[0] = (byte) (to < bytes.length ? MORE : SERVED);
		System.arraycopy(bytes, from, answer, 1, to - from);
		return answer;
	}

	private static String text(byte[] data, int at)
	{
		return new String(data, at + 1, data[at] & 0xFF, StandardCharsets.ISO_8859_1);
	}
}
