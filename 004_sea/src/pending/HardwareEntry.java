/*
 * Placeholder until its own issue brings in the real class: only what the built classes need to
 * compile (OMAdapterLogs.readADConverters). Delete it when the class lands in src/main/java.
 */
package se.elnolia.sea.webrasc.bpproxy.a;

/** Placeholder (cards issue): a card's answer; its status is the answer's first data byte. */
public final class HardwareEntry {
	private final AdapterAnswer answer;

	public HardwareEntry(byte[] barray) {
		this.answer = new AdapterAnswer(barray);
	}

	public byte getStatus() {
		return answer.getByte(0);
	}
}
