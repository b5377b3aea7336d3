/*
 * Carries one Agent reference as a CORBA out or inout argument, as login and getAgent use it;
 * stream reads, stream writes and the type code go through AgentHelper.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class AgentHolder implements org.omg.CORBA.portable.Streamable {
	public Agent value = null;
	public static int flag, controlFlag, counter;

	public AgentHolder() {
	}

	public AgentHolder(Agent initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = AgentHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		AgentHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AgentHelper.type();
	}
} // class AgentHolder
