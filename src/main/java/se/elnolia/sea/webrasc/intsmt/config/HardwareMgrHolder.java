/*
 * Carries a HardwareMgr reference as a CORBA out or inout parameter, delegating marshalling and
 * the type code to HardwareMgrHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder for the {@link HardwareMgr} interface.
 */
public final class HardwareMgrHolder implements Streamable {
	/**
	 * Starts null; _read replaces it with the reference that HardwareMgrHelper decodes from the
	 * stream.
	 */
	public HardwareMgr value = null;

	public HardwareMgrHolder() {
	}

	public HardwareMgrHolder(final HardwareMgr initial) {
		value = initial;
	}

	public void _read(final InputStream input) {
		value = HardwareMgrHelper.read(input);
	}

	public void _write(final OutputStream output) {
		HardwareMgrHelper.write(output, value);
	}

	public TypeCode _type() {
		return HardwareMgrHelper.type();
	}
}
