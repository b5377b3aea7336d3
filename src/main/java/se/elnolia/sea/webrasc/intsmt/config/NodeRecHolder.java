package se.elnolia.sea.webrasc.intsmt.config;

/**
 * This class is the holder for NodeRec structure 
 **/
public final class NodeRecHolder implements org.omg.CORBA.portable.Streamable
{
	public NodeRec value = null;

	/**
	 * Constructor
	 */
	public NodeRecHolder() { }
	
	/**
	 * Constructor with initial values
	 */
	public NodeRecHolder(NodeRec initial) {
		value = initial;
	}
	
	/**
	 * Read or unserialize the record
	 */
	public void _read(org.omg.CORBA.portable.InputStream i) {
		value = NodeRecHelper.read(i);
	}

	/**
	 * Write or serialize the record
	 */
	public void _write(org.omg.CORBA.portable.OutputStream o) {
		NodeRecHelper.write(o,value);
	}

	/**
	 * Type code
	 */
	public org.omg.CORBA.TypeCode _type() {
		return NodeRecHelper.type();
	}
}
