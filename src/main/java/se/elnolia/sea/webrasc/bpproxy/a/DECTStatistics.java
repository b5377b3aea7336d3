package se.elnolia.sea.webrasc.bpproxy.a;

/** The statistics of a base station: its address and the number of calls through it. */
public class DECTStatistics {
	public DECTAddress address;
	public int calls;

	public DECTStatistics(DECTAddress address, int calls) {
		this.address = address;
		this.calls = calls;
	}
}
