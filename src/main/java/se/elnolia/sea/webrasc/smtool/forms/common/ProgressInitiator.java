package se.elnolia.sea.webrasc.smtool.forms.common;

import java.util.Hashtable;

/** A form that runs a long task in the background through a ProgressClient. */
public interface ProgressInitiator {
	/**
	 * Runs the task; the client shows its progress and, at its end, its result.
	 * 
	 * @param client the task's client
	 * @param data what the form handed the client for the task
	 * @return the task's result code
	 */
	int runProgressTask(ProgressClient client, Hashtable<String, Object> data);
}
