/*
 * Carries a Task reference as a CORBA out or inout parameter; value starts null, and reading,
 * writing and the type code all go through TaskHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class TaskHolder implements org.omg.CORBA.portable.Streamable {
  public Task value = null;

  public TaskHolder() {}

  public TaskHolder(Task initial) {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i) {
    value = TaskHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o) {
    TaskHelper.write(o, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return TaskHelper.type();
  }
}
