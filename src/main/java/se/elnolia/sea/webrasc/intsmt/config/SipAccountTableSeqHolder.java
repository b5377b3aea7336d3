/*
 * Holds a SipAccountTable array in a public mutable field so it can be passed where a Streamable
 * is expected, delegating reading, writing and the type code to SipAccountTableSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipAccountTableSeqHolder	implements org.omg.CORBA.portable.Streamable
{
	public SipAccountTable value []= null;

	public SipAccountTableSeqHolder () {}

	public SipAccountTableSeqHolder (SipAccountTable[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the field with a newly read array rather than filling the existing one.
		value = SipAccountTableSeqHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		SipAccountTableSeqHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SipAccountTableSeqHelper.type ();
	}
}
