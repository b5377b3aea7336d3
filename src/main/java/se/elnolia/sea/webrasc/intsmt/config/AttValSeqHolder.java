/*
 * Boxes an AttVal array for CORBA streaming; each Streamable call forwards to AttValSeqHelper, so
 * the holder adds no encoding of its own.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AttValSeqHolder implements Streamable
{
	public AttVal[] value = null;
	
	public AttValSeqHolder()
	{
	}
	
	public AttValSeqHolder(AttVal[] _that)
	{
		this.value = _that;
	}
	
	public void _read(InputStream _in)
	{
		// Swaps in whatever array the helper decodes, so references taken from value before a read
		// still point at the old array.
		this.value = AttValSeqHelper.read(_in);
	}
	
	public void _write(OutputStream _out)
	{
		AttValSeqHelper.write(_out, this.value);
	}
	
	public TypeCode _type()
	{
		return AttValSeqHelper.type();
	}
}
