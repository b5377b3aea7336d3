package se.elnolia.sea.webrasc.bpproxy.a;

/** One entry of the PBX's trace window (OMAdapterLogs.readTraceWindow): its eight bytes. */
public class TraceWndEntry {
	final byte[] data;

	public TraceWndEntry(byte[] data) {
		this.data = data;
	}
}
