package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : Directory
 *  
 * @see se.elnolia.sea.webrasc.intsmt.config.Directory
 */ 
public final class DirectoryHolder
	implements org.omg.CORBA.portable.Streamable
{
	/** Directory value */
	public se.elnolia.sea.webrasc.intsmt.config.Directory value = null;

	/**
	 * Default constructor
	 */
	public DirectoryHolder ()
	{
	}

	/**
	 * Constructor with value initialisation
	 * @param initial the initial value
	 */
	public DirectoryHolder (se.elnolia.sea.webrasc.intsmt.config.Directory initial)
	{
		value = initial;
	}

	/**
	 * Read Directory from a marshalled stream
	 * @param istream the input stream
	 */
	public void _read (org.omg.CORBA.portable.InputStream istream)
	{
		value = DirectoryHelper.read (istream);
	}

	/**
	 * Write Directory into a marshalled stream
	 * @param ostream the output stream
	 */
	public void _write (org.omg.CORBA.portable.OutputStream ostream)
	{
		DirectoryHelper.write (ostream, value);
	}

	/**
	 * Return the Directory TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type ()
	{
		return DirectoryHelper.type ();
	}

}
