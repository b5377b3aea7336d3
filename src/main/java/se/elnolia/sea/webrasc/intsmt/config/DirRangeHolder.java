package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : DirRange
 *  
 * @see se.elnolia.sea.webrasc.intsmt.config.DirRange
 */ 
public final class DirRangeHolder
	implements org.omg.CORBA.portable.Streamable
{
	/** DirRange value */
	public se.elnolia.sea.webrasc.intsmt.config.DirRange value = null;

	/**
	 * Default constructor
	 */
	public DirRangeHolder ()
	{
	}

	/**
	 * Constructor with value initialisation
	 * @param initial the initial value
	 */
	public DirRangeHolder (se.elnolia.sea.webrasc.intsmt.config.DirRange initial)
	{
		value = initial;
	}

	/**
	 * Read DirRange from a marshalled stream
	 * @param istream the input stream
	 */
	public void _read (org.omg.CORBA.portable.InputStream istream)
	{
		value = DirRangeHelper.read (istream);
	}

	/**
	 * Write DirRange into a marshalled stream
	 * @param ostream the output stream
	 */
	public void _write (org.omg.CORBA.portable.OutputStream ostream)
	{
		DirRangeHelper.write (ostream, value);
	}

	/**
	 * Return the DirRange TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type ()
	{
		return DirRangeHelper.type ();
	}

}
