package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.sea.ProgressIndication;

/**
 * The progress display a caller of Connection hands in: it keeps the statuses it is given and
 * never presses a button.
 */
class ProgressRecorder implements ProgressIndication {

	final List<String> statuses = new ArrayList<String>();
	private Object notifier;

	public synchronized void setStatus(int[] status) {
		statuses.add(java.util.Arrays.toString(status));
	}

	public synchronized void setStatus(byte index, int status) {
		statuses.add(index + "=" + status);
	}

	public void setNotifier(Object o) {
		notifier = o;
	}

	public Object getNotifier() {
		return notifier;
	}

	public String getValue(String name) {
		return null;
	}

	public void askForValues(String[] valNames) {
	}

	public void makeButtons(String[] buttons) {
	}
}
