package se.elnolia.sea.webrasc.ui.progress;

import java.util.Arrays;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config._ProgressIndicatorImplBase;

/**
 * The ProgressIndicator servant: a long operation (a dump, a transfer, a DECT configuration)
 * reports the status of its steps to it, and its end with a result code; the one who started the
 * operation reads them back. Results: 0 done (getException: 1 when no exception was set).
 */
public class ProgressIndicatorImpl extends _ProgressIndicatorImplBase {
	private final String id;
	private int[] status;
	private AttVal[] interactiveValues = new AttVal[0];
	private boolean finished;
	private int result;
	private String exception;

	/**
	 * @param id the indicator's id
	 * @param steps the number of steps whose status it holds
	 */
	public ProgressIndicatorImpl(String id, int steps) {
		this.id = id;
		this.status = new int[Math.max(steps, 0)];
	}

	public synchronized boolean hasFinished() {
		return finished;
	}

	public synchronized int setStatusArray(int[] value) {
		status = value.clone();
		return 0;
	}

	/** Sets the status of one step (the callers give the step first). */
	public synchronized int setStatusIndex(byte index, int value) {
		if (index >= status.length)
			status = Arrays.copyOf(status, index + 1);
		status[index] = value;
		return 0;
	}

	/** The status of the steps, and the values the operation handed in. */
	public synchronized int getStatus(LongSeqHolder statusHolder, StrSeqHolder strList) {
		statusHolder.value = status.clone();
		strList.value = new String[interactiveValues.length];
		for (int i = 0; i < interactiveValues.length; i++)
			strList.value[i] = interactiveValues[i].value;
		return 0;
	}

	public synchronized int setInteractiveValues(AttVal[] results) {
		interactiveValues = results.clone();
		return 0;
	}

	/** Ends the operation with its result code. */
	public synchronized int setResult(int value) {
		result = value;
		finished = true;
		return 0;
	}

	public synchronized int getResult() {
		return result;
	}

	public int getID(StringHolder config) {
		config.value = id;
		return 0;
	}

	public synchronized int setException(String config) {
		exception = config;
		return 0;
	}

	public synchronized int getException(StringHolder config) {
		config.value = exception;
		return exception == null ? 1 : 0;
	}
}
