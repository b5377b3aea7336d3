package se.elnolia.sea.webrasc.smtool.forms.common;

/**
 * The steps of a task as the progress page shows them: a label and a status a step (0 not
 * started; the task sets the others).
 */
public class ProgressDisplay {
	private final String[] labels;
	private int[] status;

	public ProgressDisplay(String[] labels) {
		this.labels = labels.clone();
		this.status = new int[labels.length];
	}

	public ProgressDisplay(String label) {
		this(new String[] { label });
	}

	/** A display of unlabelled steps. */
	public ProgressDisplay(int steps) {
		this(new String[steps]);
	}

	/** Sets the status of the first steps, one value a step. */
	public synchronized void setStatusArray(int[] values) {
		int[] next = status.clone();
		System.arraycopy(values, 0, next, 0, Math.min(values.length, next.length));
		status = next;
	}

	public String[] getLabels() {
		return labels.clone();
	}

	public synchronized int[] getStatus() {
		return status.clone();
	}
}
