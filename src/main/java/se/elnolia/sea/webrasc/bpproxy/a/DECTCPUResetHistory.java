package se.elnolia.sea.webrasc.bpproxy.a;

import java.util.Calendar;

/** An entry of the DECT system's CPU reset history: when, and its cause (0 a reset, else the board restarted). */
public class DECTCPUResetHistory {
	public Calendar time;
	public int cause;

	public DECTCPUResetHistory(Calendar time, int cause) {
		this.time = time;
		this.cause = cause;
	}
}
