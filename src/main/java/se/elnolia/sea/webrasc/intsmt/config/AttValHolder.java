/*
 * Wraps one AttVal in a mutable box the ORB can fill or send through Streamable, with reading,
 * writing and type lookup all handed to AttValHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttValHolder implements Streamable
{
	public AttVal value = null;
	
	public AttValHolder()
	{
	}
	
	public AttValHolder(AttVal _that)
	{
		this.value = _that;
	}
	
	public void _read(InputStream _in)
	{
		// Replaces the held reference with a newly decoded AttVal rather than updating the old one
		// in place.
		this.value = AttValHelper.read(_in);
	}
	
	public void _write(OutputStream _out)
	{
		AttValHelper.write(_out, this.value);
	}
	
	public TypeCode _type()
	{
		return AttValHelper.type();
	}
}
