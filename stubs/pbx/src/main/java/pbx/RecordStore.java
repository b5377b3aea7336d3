/*
 * Stand-in for a real PBX (no exchange can be had here): the exchange's configuration ("E2")
 * records, held in memory.
 */
package pbx;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The E2 records (adapter code E2). A record is named by four bytes: its kind (block code), sub
 * id (index code) and number (two bytes). Read (01), data: the four bytes; answered with the
 * record's bytes. Write (02), data: the four bytes and the record's new bytes (as many as it
 * has); answered without data. A record it does not hold is answered with status 01, a write of
 * another length with status 02. The records are those put (put, or the program's record=
 * arguments); no other record exists.
 */
final class RecordStore implements AsbAdapter
{
	static final int READ = 1, WRITE = 2;
	static final int SERVED = 0x80, NO_RECORD = 0x01, BAD_LENGTH = 0x02;

	private final StandInPbx pbx;
	private final Map<String, byte[]> records = new LinkedHashMap<String, byte[]>();

	RecordStore(StandInPbx pbx)
	{
		this.pbx = pbx;
	}

	public int code()
	{
		return 0xE2;
	}

	/**
	 * The configuration the exchange starts with, in the records the server's model reads. The
	 * extension table 40/00/0100 (byte k-1: the number of extensions of kind k) and the
	 * extensions 40/kind/index: two digital (kind 1), two analog (2), one cordless (3), one IP (4)
	 * and one of each special kind 9 and 10; each record is the number (8 digits BCD, unused digits
	 * F), the name (16 characters), the value (8 digits), the terminal type and the flags (none
	 * set). The facilities 41/00/0100: own location code 46 "Head office" and 2 private network
	 * routers, whose codes and names are in 41/17/index.
	 */
	void putConfiguration()
	{
		put(StandInPbx.unhex("40000100"), new byte[] { 2, 2, 1, 1, 0, 0, 0, 0, 1, 1 });
		put(StandInPbx.unhex("40010000"), extension("201", "Anna", "1", 1));
		put(StandInPbx.unhex("40010001"), extension("202", "Bo", "", 1));
		put(StandInPbx.unhex("40020000"), extension("301", "Fax", "", 2));
		put(StandInPbx.unhex("40020001"), extension("302", "Lobby", "", 2));
		put(StandInPbx.unhex("40030000"), extension("401", "Carl", "", 3));
		put(StandInPbx.unhex("40040000"), extension("501", "Dora", "", 4));
		put(StandInPbx.unhex("42040000"), StandInPbx.unhex("0101120001495000000000030000000000"+"00"));
		put(StandInPbx.unhex("40090000"), extension("901", "", "", 9));
		put(StandInPbx.unhex("400a0000"), extension("951", "", "", 10));
		byte[] own = Arrays.copyOf(entry("46", "Head office"), 21);
		own[20] = 2;
		put(StandInPbx.unhex("41000100"), own);
		put(StandInPbx.unhex("41170000"), entry("47", "Branch A"));
		put(StandInPbx.unhex("41170001"), entry("48", "Branch B"));
	}

	private static byte[] extension(String number, String name, String value, int terminal)
	{
		byte[] record = Arrays.copyOf(entry(number, name), 26);
		System.arraycopy(StandInPbx.unhex(String.format("%-8s", value).replace(' ', 'f')), 0, record, 20, 4);
		record[24] = (byte) terminal;
		return record;
	}

	/** A number (8 digits BCD) and a name (16 characters, 0 after the last). */
	private static byte[] entry(String number, String name)
	{
		byte[] record = new byte[20];
		System.arraycopy(StandInPbx.unhex(String.format("%-8s", number).replace(' ', 'f')), 0, record, 0, 4);
		System.arraycopy(name.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), 0, record, 4, name.length());
		return record;
	}

	/** Holds the record id (four bytes) with its bytes. */
	synchronized void put(byte[] id, byte[] bytes)
	{
		records.put(StandInPbx.hex(id, 0, 4), bytes.clone());
	}

	/** The bytes of the record, or null. */
	synchronized byte[] get(byte[] id)
	{
		byte[] bytes = records.get(StandInPbx.hex(id, 0, 4));
		return bytes == null ? null : bytes.clone();
	}

	public synchronized byte[] serve(int opCode, byte[] data)
	{
		if (data.length < 4 || (opCode != READ && opCode != WRITE))
			return new byte[] { (byte) NO_RECORD };
		String id = StandInPbx.hex(data, 0, 4);
		byte[] record = records.get(id);
		if (record == null)
		{
			pbx.note("E2 record " + id + " not held");
			return new byte[] { (byte) NO_RECORD };
		}
		if (opCode == READ)
		{
			pbx.note("E2 read " + id);
			return StandInPbx.prefix(SERVED, record);
		}
		if (data.length - 4 != record.length)
		{
			pbx.note("E2 write " + id + " of " + (data.length - 4) + " bytes, record has " + record.length);
			return new byte[] { (byte) BAD_LENGTH };
		}
		records.put(id, Arrays.copyOfRange(data, 4, data.length));
		pbx.note("E2 write " + id + ": " + StandInPbx.hex(data, 4, data.length));
		return new byte[] { (byte) SERVED };
	}
}
