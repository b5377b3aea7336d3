package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Holder class for : DirRangeSeq
 *  
 * @see se.elnolia.sea.webrasc.intsmt.config.DirRange
 */ 
final public class DirRangeSeqHolder
	implements org.omg.CORBA.portable.Streamable
{
	/** array value */
	public se.elnolia.sea.webrasc.intsmt.config.DirRange[] value = null;

	/**
	 * Default constructor
	 */
	public DirRangeSeqHolder ()
	{
	}

	/**
	 * Constructor with value initialisation
	 * @param initial the initial value
	 */
	public DirRangeSeqHolder (se.elnolia.sea.webrasc.intsmt.config.DirRange[] initial)
	{
		value = initial;
	}

	/**
	 * Read DirRangeSeq from a marshalled stream
	 * @param istream the input stream
	 */
	public void _read (org.omg.CORBA.portable.InputStream istream)
	{
		value = se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHelper.read (istream);
	}

	/**
	 * Write DirRangeSeq into a marshalled stream
	 * @param ostream the output stream
	 */
	public void _write (org.omg.CORBA.portable.OutputStream ostream)
	{
		se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHelper.write (ostream, value);
	}

	/**
	 * Return the DirRangeSeq TypeCode
	 * @return a TypeCode
	 */
	public org.omg.CORBA.TypeCode _type ()
	{
		return se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHelper.type ();
	}

}
