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
			byte[] answer = new byte[record.length + 1];
			answer[0] = (byte) SERVED;
			System.arraycopy(record, 0, answer, 1, record.length);
			return answer;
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
