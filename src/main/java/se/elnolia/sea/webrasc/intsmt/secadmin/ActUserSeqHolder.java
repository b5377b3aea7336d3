/*
 * Boxes an ActUserRec array so CORBA out and inout parameters can carry the whole sequence,
 * delegating marshalling and type code to ActUserSeqHelper.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ActUserSeqHolder
	implements Streamable
{
	public ActUserRec value[] = null;

	public ActUserSeqHolder()
	{
	}

	public ActUserSeqHolder(ActUserRec p[])
	{
		value = p;
	}

	public void _read(InputStream i)
	{
		// Overwrites the field with the array the helper reads and drops the previous reference.
		value = ActUserSeqHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		ActUserSeqHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return ActUserSeqHelper.type();
	}
}
