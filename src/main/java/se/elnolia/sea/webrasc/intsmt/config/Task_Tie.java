/*
 * Ties a TaskOperations implementation to the CORBA Task servant base: each override forwards its
 * arguments to the delegate and returns the delegate's int unchanged, so all behaviour lives in
 * the delegate.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class Task_Tie extends _TaskImplBase {

  private TaskOperations _delegate;

  public Task_Tie(TaskOperations delegate) {
    this._delegate = delegate;
  }

  /**
   * The delegate stays null here, so every forwarded call would throw NullPointerException.
   */
  public Task_Tie() {}

  @Override
  public int cancel(ErrorInfoHolder error) {
    return _delegate.cancel(error);
  }

  @Override
  public int pause(ErrorInfoHolder error) {
    return _delegate.pause(error);
  }

  @Override
  public int resume(ErrorInfoHolder error) {
    return _delegate.resume(error);
  }

  @Override
  public int getTaskAttributes(SchedulerTaskAttribsHolder attrbs) {
    return _delegate.getTaskAttributes(attrbs);
  }

  @Override
  public int setTaskAttributes(SchedulerTaskAttribs attrbs) {
    return _delegate.setTaskAttributes(attrbs);
  }

  @Override
  public int setActiveFlag(boolean active, ErrorInfoHolder error) {
    return _delegate.setActiveFlag(active, error);
  }
}
