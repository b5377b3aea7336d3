/*
 * Lets a ScriptEngine object reference travel as a CORBA out or inout argument, with
 * ScriptEngineHelper reading, writing and describing the reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public final class ScriptEngineHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ScriptEngine value = null;

	public ScriptEngineHolder ()
	{
	}

	public ScriptEngineHolder (ScriptEngine initial)
	{
		this.value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream i)
	{
		value = ScriptEngineHelper.read (i);
	}

	public void _write (org.omg.CORBA.portable.OutputStream o)
	{
		ScriptEngineHelper.write (o, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return ScriptEngineHelper.type ();
	}

}
