/*
 * Serves scheduler requests by delegation. The _SchedulerImplBase skeleton dispatches incoming
 * calls to these methods, and each one passes its arguments unchanged to the SchedulerOperations
 * implementation and returns that implementation's int result. Output arguments are holders, so
 * the implementation fills them and their contents go back to the remote caller.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class Scheduler_Tie extends _SchedulerImplBase {
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	private SchedulerOperations impl;

	public Scheduler_Tie() {
	}

	public Scheduler_Tie(final SchedulerOperations impl) {
		this.impl = impl;
	}

	public int reset() {
		return impl.reset();
	}

	public int create(final int id, final SchedulerTaskAttribsHolder attribs) {
		return impl.create(id, attribs);
	}

	public int delete(final int id, final ErrorInfoHolder errInfo) {
		return impl.delete(id, errInfo);
	}

	public int list(final SchedulerTaskAttribsSeqHolder tasks, final ErrorInfoHolder errInfo) {
		return impl.list(tasks, errInfo);
	}

	public int getTask(final int id, final TaskHolder task, final ErrorInfoHolder errInfo) {
		return impl.getTask(id, task, errInfo);
	}

	public int viewLogs(final String name, final int id, final String from, final String to, final String filter, final SchedulerLogEntrySeqHolder logs) {
		return impl.viewLogs(name, id, from, to, filter, logs);
	}

	public int clearLogs(final String name, final int id, final String from, final String to, final String filter) {
		return impl.clearLogs(name, id, from, to, filter);
	}

	public int getScriptNameList(final StrSeqHolder names) {
		return impl.getScriptNameList(names);
	}

}
