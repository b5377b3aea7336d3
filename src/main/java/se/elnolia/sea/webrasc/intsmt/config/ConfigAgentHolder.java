/*
 * Wraps a changeable ConfigAgent reference for CORBA streaming: _read replaces value through
 * ConfigAgentHelper.read, _write sends it through ConfigAgentHelper.write, and _type reports the
 * helper's shared TypeCode.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class ConfigAgentHolder	
	implements Streamable
{

	public ConfigAgentHolder ()
	{
	}

	public ConfigAgent value;

	public ConfigAgentHolder (final ConfigAgent initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream i)
	{
		value = ConfigAgentHelper.read (i);
	}

	public TypeCode _type ()
	{
		return ConfigAgentHelper.type ();
	}

	public void _write (final org.omg.CORBA.portable.OutputStream o)
	{
		ConfigAgentHelper.write (o,value);
	}
}
