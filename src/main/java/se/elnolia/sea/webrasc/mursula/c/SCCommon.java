package se.elnolia.sea.webrasc.mursula.c;

/** What the scheduler's views share with it. */
public class SCCommon {
	/**
	 * A task's interval (minutes, or hours when hours is set; see Task) as hours and minutes,
	 * "h:mm".
	 */
	public static String formatInterval(int interval, boolean hours) {
		int minutes = hours ? interval * 60 : interval;
		int m = minutes % 60;
		return minutes / 60 + ":" + (m < 10 ? "0" : "") + m;
	}
}
