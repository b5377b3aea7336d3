/*
 * Carries one SchedulerTaskAttribs for CORBA out and inout arguments, handing marshalling and the
 * type code to SchedulerTaskAttribsHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SchedulerTaskAttribsHolder implements org.omg.CORBA.portable.Streamable {
	public SchedulerTaskAttribs value = null;

	public SchedulerTaskAttribsHolder() {
	}

	public SchedulerTaskAttribsHolder(final SchedulerTaskAttribs initial) {
		value = initial;
	}

	public void _read(final org.omg.CORBA.portable.InputStream i) {
		// The callee's output lands here, and the caller reads it back from value after the call
		// returns.
		value = SchedulerTaskAttribsHelper.read(i);
	}

	public void _write(final org.omg.CORBA.portable.OutputStream o) {
		SchedulerTaskAttribsHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return SchedulerTaskAttribsHelper.type();
	}

}
