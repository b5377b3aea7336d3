/*
 * Holds a SipProviderTable array in a public mutable field for Streamable use. Reading, writing
 * and the type code are delegated to SipProviderTableSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipProviderTableSeqHolder	implements org.omg.CORBA.portable.Streamable
{
	public SipProviderTable value []= null;

	public SipProviderTableSeqHolder () {}

	public SipProviderTableSeqHolder (SipProviderTable[] initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the field with a newly read array.
		value = SipProviderTableSeqHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		SipProviderTableSeqHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SipProviderTableSeqHelper.type ();
	}
}
