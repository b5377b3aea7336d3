/*
 * Carries a UserRec array, as getUserList returns it, through CORBA out or inout arguments; _read
 * replaces value with the array UserSeqHelper reads, and _write sends the current one.
 */
package se.elnolia.sea.webrasc.intsmt.secadmin;

import org.omg.CORBA.TypeCode;

public final class UserSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	public UserRec[] value;

	public UserSeqHolder()
	{
	}

	public UserSeqHolder(UserRec[] initial)
	{
		value = initial;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = UserSeqHelper.read(in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		UserSeqHelper.write(out,value);
	}

	public TypeCode _type()
	{
		return UserSeqHelper.type();
	}

}
