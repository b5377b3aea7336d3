/*
 * Carries one MobExtMap value through CORBA streams, handing reading, writing and the type code to
 * MobExtMapHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder for the MobExtMap IDL structure.
 **/
public final class MobExtMapHolder implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null unless set; _write passes it to the helper as is.
	 */
	public MobExtMap value = null;

	/**
	 * Constructor.
	 */
	public MobExtMapHolder() { }
	
	/**
	 * Constructor.
	 */
	public MobExtMapHolder(MobExtMap initial) {
		value = initial;
	}
	
	public void _read(org.omg.CORBA.portable.InputStream i) {
		// Replaces any earlier value with the decoded one.
		value = MobExtMapHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		MobExtMapHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return MobExtMapHelper.type();
	}
}
