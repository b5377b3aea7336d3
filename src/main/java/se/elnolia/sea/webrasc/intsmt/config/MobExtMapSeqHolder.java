package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder for sequences of the MobExtMap structure.
 **/
public final class MobExtMapSeqHolder
		implements org.omg.CORBA.portable.Streamable
{
	public MobExtMap[] value = null;

	/**
	 * Constructor.
	 */
	public MobExtMapSeqHolder() { }

	/**
	 * Constructor.
	 * @param initial the sequence to be hold
	 */
	public MobExtMapSeqHolder(MobExtMap[] initial) {
		value = initial;
	}

	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = MobExtMapSeqHelper.read(i);
	}

	public void _write(org.omg.CORBA.portable.OutputStream o) {
		MobExtMapSeqHelper.write(o,value);
	}

	public org.omg.CORBA.TypeCode _type() {
		return MobExtMapSeqHelper.type();
	}
}
