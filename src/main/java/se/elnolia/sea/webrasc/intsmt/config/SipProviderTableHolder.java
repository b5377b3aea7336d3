/*
 * Holds a SipProviderTable in a public mutable field for Streamable use. Reading, writing and the
 * type code are delegated to SipProviderTableHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class SipProviderTableHolder implements org.omg.CORBA.portable.Streamable
{
	public SipProviderTable value = null;

	public SipProviderTableHolder () {}

	public SipProviderTableHolder (SipProviderTable initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		// Replaces the field with a fresh instance from the stream.
		value = SipProviderTableHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		SipProviderTableHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return SipProviderTableHelper.type ();
	}
}
