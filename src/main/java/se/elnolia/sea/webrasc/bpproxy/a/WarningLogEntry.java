package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.c.Utils;

/**
 * One entry of a warning log of the PBX (OMAdapterLogs.readWarningLog): eight bytes, the entry's
 * number, month, day, hour and minute (BCD), the warning code and two bytes of extra information
 * (high byte first); with the type of the log it was read from (0 to 4: warning, error, alarm,
 * stop and info log).
 */
public class WarningLogEntry {
	private final byte type;
	private final byte[] data;

	public WarningLogEntry(byte type, byte[] data) {
		this.type = type;
		this.data = data;
	}

	/** The type of the log the entry was read from. */
	public byte getType() {
		return type;
	}

	public byte getNumber() {
		return data[0];
	}

	/** Month and day, MM-DD. */
	public String getDate() {
		return Utils.format(data[1]) + '-' + Utils.format(data[2]);
	}

	/** Hour and minute, hh:mm. */
	public String getTime() {
		return Utils.format(data[3]) + ':' + Utils.format(data[4]);
	}

	public byte getCode() {
		return data[5];
	}

	/** The extra information, unsigned. */
	public int getExtra() {
		return (data[6] & 0xFF) << 8 | (data[7] & 0xFF);
	}
}
