/*
 * Carries a SchedulerTaskAttribs array for CORBA out and inout arguments, such as the task list
 * that the scheduler list operation fills, with SchedulerTaskAttribsSeqHelper doing the
 * marshalling and the type code.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerTaskAttribsSeqHolder implements org.omg.CORBA.portable.Streamable {
	/**
	 * Stays null until a constructor or _read supplies an array.
	 */
	public SchedulerTaskAttribs[] value = null;

	public SchedulerTaskAttribsSeqHolder() {
	}

	public SchedulerTaskAttribsSeqHolder(final SchedulerTaskAttribs[] initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		value = SchedulerTaskAttribsSeqHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SchedulerTaskAttribsSeqHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SchedulerTaskAttribsSeqHelper.type();
	}

}
