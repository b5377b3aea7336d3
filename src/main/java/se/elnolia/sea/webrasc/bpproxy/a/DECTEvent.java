package se.elnolia.sea.webrasc.bpproxy.a;

/** An event of the DECT system: the command that made the change, and the address concerned (0 for the whole system). */
public class DECTEvent {
	public int code;
	public DECTAddress address;

	public DECTEvent(int code, DECTAddress address) {
		this.code = code;
		this.address = address;
	}
}
