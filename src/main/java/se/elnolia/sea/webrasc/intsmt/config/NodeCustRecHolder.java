package se.elnolia.sea.webrasc.intsmt.config;

/**
 * This class is a holder for the NodeCustRec IDL structure
 **/
public final class NodeCustRecHolder implements org.omg.CORBA.portable.Streamable
{
	public NodeCustRec value = null;

	/**
	 * Constructor
	 */
	public NodeCustRecHolder() { }
	
	/**
	 * Constructor with initial content
	 */
	public NodeCustRecHolder(NodeCustRec initial) {
		value = initial;
	}
	
	/**
	 * Read or unserialize the holder
	 */
	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NodeCustRecHelper.read(i);
	}

	/**
	 * Write or serialize the holder
	 */
	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NodeCustRecHelper.write(o,value);
	}

	/**
	 * Get the record type code
	 */
	public org.omg.CORBA.TypeCode _type() {
		return NodeCustRecHelper.type();
	}
}
