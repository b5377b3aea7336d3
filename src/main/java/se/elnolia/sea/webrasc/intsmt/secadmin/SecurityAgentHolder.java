/*
 * Wraps a SecurityAgent reference so it can travel as a CORBA out or inout argument; _read and
 * _write hand the value to SecurityAgentHelper, which reads or writes the stream.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;

public final class SecurityAgentHolder
	implements org.omg.CORBA.portable.Streamable
{
	public SecurityAgent value;

	public SecurityAgentHolder()
	{
	}

	public SecurityAgentHolder(SecurityAgent initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = (SecurityAgent)SecurityAgentHelper.read(in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		SecurityAgentHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return SecurityAgentHelper.type();
	}

}
