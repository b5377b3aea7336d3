package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * An address in the DECT system: of a base station, or of a portable's record (the portables'
 * records follow one another from the DECT MO's address, one for each DECT extension). Its text
 * is the decimal number (0 to 65535).
 */
public class DECTAddress {
	public int index;

	public DECTAddress(int index) {
		this.index = index;
	}

	/** The address of the text; a text that is no address throws NumberFormatException. */
	public DECTAddress(String text) {
		index = Integer.parseInt(text.trim());
		if (index < 0 || index > 0xFFFF) {
			throw new NumberFormatException(text);
		}
	}

	public static DECTAddress copyOf(DECTAddress address) {
		return new DECTAddress(address.index);
	}

	/** Moves to the next address. */
	public DECTAddress next() {
		index++;
		return this;
	}

	public String asString() {
		return String.valueOf(index);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DECTAddress && ((DECTAddress) o).index == index;
	}

	@Override
	public int hashCode() {
		return index;
	}

	@Override
	public String toString() {
		return asString();
	}
}
