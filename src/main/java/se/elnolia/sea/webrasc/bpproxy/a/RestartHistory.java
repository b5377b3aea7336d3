package se.elnolia.sea.webrasc.bpproxy.a;

/**
 * The restart history of the PBX as OMAdapterLogs.readRestartHistory reads it: the restart
 * summary (its data: the start-up data; bytes 26-27 and 28-29 give the addresses of the restart
 * data and the alarm data in the PBX's memory), the restart data (128 bytes: from byte 1, six
 * restarts of eight bytes: kind, year, month, day, a byte, hour, minute, second; BCD), the alarm
 * data (64 bytes) and two more records, the hardware errors and the SP exceptions.
 */
public class RestartHistory {
	private byte[] startup;
	private byte[] restarts;
	private byte[] alarm;
	private byte[] hardwareErrors;
	private byte[] spExceptions;

	public void setSummary(AdapterAnswer answer) {
		startup = answer.getBytes(0, answer.getLength());
	}

	public void setRestartData(byte[] data) {
		restarts = data;
	}

	public void setExtendedData(byte[] data) {
		alarm = data;
	}

	public void setFirstRecord(byte[] data) {
		hardwareErrors = data;
	}

	public void setSecondRecord(byte[] data) {
		spExceptions = data;
	}

	/** The start-up data (the summary's), or null. */
	public byte[] getStartupData() {
		return startup;
	}

	/** The restart data, or null. */
	public byte[] getRestarts() {
		return restarts;
	}

	/** The alarm data, or null. */
	public byte[] getAlarmData() {
		return alarm;
	}

	/** The hardware error record, or null. */
	public byte[] getHardwareErrors() {
		return hardwareErrors;
	}

	/** The SP exception record, or null. */
	public byte[] getSpExceptions() {
		return spExceptions;
	}
}
