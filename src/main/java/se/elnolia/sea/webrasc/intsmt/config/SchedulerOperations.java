/*
 * Declares the scheduler's calls for resetting, creating, deleting, listing and fetching tasks,
 * reading and clearing logs, and listing scripts. Each returns an int, with results passed back
 * through holders. Only delete, list and getTask also report errors through an ErrorInfoHolder.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public interface SchedulerOperations
{
	int reset();
	int create(int taskId, SchedulerTaskAttribsHolder s);
	int delete(int task, ErrorInfoHolder error);
	int list(SchedulerTaskAttribsSeqHolder tasks, ErrorInfoHolder error);
	int getTask(int id, TaskHolder task, ErrorInfoHolder error);
	int viewLogs(java.lang.String name, int errorCode, java.lang.String type, java.lang.String format, java.lang.String style, SchedulerLogEntrySeqHolder entries);
	int clearLogs(java.lang.String name, int taskid, java.lang.String p_type, java.lang.String p_name, java.lang.String rule);
	int getScriptNameList(StrSeqHolder scriptName);
}
