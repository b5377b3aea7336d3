/*
 * Carries one LinkSupervisorState as a CORBA Streamable, delegating all encoding, decoding and
 * type reporting to LinkSupervisorStateHelper so holder and helper stay consistent.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class LinkSupervisorStateHolder implements org.omg.CORBA.portable.Streamable
{
	public LinkSupervisorState value = null;

	public LinkSupervisorStateHolder()
	{
	}
	
	public LinkSupervisorStateHolder(LinkSupervisorState that)
	{
		this.value = that;
	}

	public void _read(org.omg.CORBA.portable.InputStream in)
	{
		// Reading overwrites value with a freshly decoded state from the stream.
		value = LinkSupervisorStateHelper.read(in);
	}

	public void _write(org.omg.CORBA.portable.OutputStream out)
	{
		LinkSupervisorStateHelper.write(out, value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return LinkSupervisorStateHelper.type();
	}
}
