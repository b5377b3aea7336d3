/*
 * Carries one AccessMgr reference as a CORBA out or inout argument; stream reads, stream writes
 * and the type code all go through AccessMgrHelper.
 */
package se.elnolia.sea.webrasc.intsmt.access;

public final class AccessMgrHolder implements org.omg.CORBA.portable.Streamable {
	public AccessMgr value = null;

	public AccessMgrHolder() {
	}

	public AccessMgrHolder(AccessMgr initialValue) {
		value = initialValue;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = AccessMgrHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		AccessMgrHelper.write(o, value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return AccessMgrHelper.type();
	}
} // class AccessMgrHolder
