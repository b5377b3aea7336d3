/*
 * Holds a single CardInfo so the ORB can marshal it, routing _read, _write and _type through
 * CardInfoHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CardInfoHolder implements Streamable
{
	public CardInfo value = null;
	
	public CardInfoHolder()
	{
	}
	
	public CardInfoHolder(CardInfo _that)
	{
		this.value = _that;
	}
	
	public void _read(InputStream _in)
	{
		this.value = CardInfoHelper.read(_in);
	}
	
	public void _write(OutputStream _out)
	{
		CardInfoHelper.write(_out, this.value);
	}
	
	public TypeCode _type()
	{
		// Reports the helper's TypeCode, which describes the held CardInfo type rather than the
		// holder class.
		return CardInfoHelper.type();
	}
}
