/*
 * Lists the calls a Task servant implements; each returns an int status, and most report error
 * detail through an ErrorInfoHolder.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface TaskOperations {

  int cancel(ErrorInfoHolder error);

  int pause(ErrorInfoHolder error);

  int resume(ErrorInfoHolder error);

  int getTaskAttributes(SchedulerTaskAttribsHolder attrs);

  int setTaskAttributes(SchedulerTaskAttribs attrs);

  int setActiveFlag(boolean active, ErrorInfoHolder error);
}
