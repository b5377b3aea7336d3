/*
 * Holds a replaceable LinkSupervisionEntry array for CORBA streaming; reading, writing and the
 * type code are all delegated to LinkSupervisionArrayHelper, which alone defines the wire format.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class LinkSupervisionArrayHolder implements org.omg.CORBA.portable.Streamable
{
	public LinkSupervisionEntry[] value = null;

	public LinkSupervisionArrayHolder()
	{
	}
	
	public LinkSupervisionArrayHolder(LinkSupervisionEntry[] that)
	{
		this.value = that;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// The decoded array replaces the reference in value, so any earlier array is dropped
		// rather than filled.
		value = LinkSupervisionArrayHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		LinkSupervisionArrayHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LinkSupervisionArrayHelper.type();
	}
}
