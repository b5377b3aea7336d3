package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * A number the DECT system keeps for a portable, given in hex: the IPEI of its handset (40 bits),
 * or the number it is subscribed with (a directory number's digits read as hex, i.e. BCD). 0 is
 * none.
 */
public class IPEIRecord {
	public long value;

	public IPEIRecord() {
	}

	public IPEIRecord(long value) {
		this.value = value;
	}

	/** Takes the hex text (empty: none); a text that is no such number throws NumberFormatException. */
	public void set(String text) {
		long v = text.length() == 0 ? 0 : Long.parseLong(text, 16);
		if (v < 0 || v > 0xFFFFFFFFFFL) {
			throw new NumberFormatException(text);
		}
		value = v;
	}

	/** The IPEI's text: ten hex digits, "" for none. */
	public String asString() {
		return value == 0 ? "" : String.format("%010X", value);
	}

	/** The number's text: its hex digits without leading zeros, "" for none. */
	public String getNumber() {
		return value == 0 ? "" : Long.toHexString(value).toUpperCase();
	}
}
