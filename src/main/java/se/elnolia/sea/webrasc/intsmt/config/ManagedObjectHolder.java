/*
 * Wraps one ManagedObject so it can travel as a CORBA out or inout parameter, handing marshalling
 * and the type code to ManagedObjectHelper.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * <p>
 * Holds the value of the IDL type <code>ManagedObject</code>.
 * 
 */
public final class ManagedObjectHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts null unless given to the constructor; _read replaces it and _write sends whatever it
     * holds at that moment.
     */
    public ManagedObject value = null;

    public ManagedObjectHolder()
    {
    }

    public ManagedObjectHolder(ManagedObject initVal)
    {
	value = initVal;
    }

    public void _read(org.omg.CORBA.portable.InputStream i)
    {
	value = ManagedObjectHelper.read(i);
    }

    public void _write(org.omg.CORBA.portable.OutputStream o)
    {
	ManagedObjectHelper.write(o, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
	return ManagedObjectHelper.type();
    }
}
