/*
 * Holds a SipAccountTableStatus in a public mutable field for Streamable use. Reading, writing and
 * the type code are delegated to SipAccountTableStatusHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipAccountTableStatusHolder implements org.omg.CORBA.portable.Streamable
{
	public SipAccountTableStatus value = null;

	public SipAccountTableStatusHolder () {}

	public SipAccountTableStatusHolder (SipAccountTableStatus initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = SipAccountTableStatusHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		// A null value fails inside the helper when it calls value() on it.
		SipAccountTableStatusHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SipAccountTableStatusHelper.type ();
	}
}
