/*
 * Wraps a single LinkSupervisionEntry as a CORBA Streamable, letting stream code swap the held
 * entry; each of the three stream methods forwards to LinkSupervisionEntryHelper.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class LinkSupervisionEntryHolder implements org.omg.CORBA.portable.Streamable
{
	public LinkSupervisionEntry value = null;

	public LinkSupervisionEntryHolder()
	{
	}
	
	public LinkSupervisionEntryHolder(LinkSupervisionEntry that)
	{
		this.value = that;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		value = LinkSupervisionEntryHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		// Whatever value holds is passed on unchanged, including the null left by the no-argument
		// constructor.
		LinkSupervisionEntryHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LinkSupervisionEntryHelper.type();
	}
}
