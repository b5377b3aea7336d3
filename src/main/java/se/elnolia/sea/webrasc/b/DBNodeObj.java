/*
 * Plain node record holding an id, a name and a parent id. Its clone copies the name string, and
 * toString gives a three-line labelled text form.
 */
package se.elnolia.sea.webrasc.b;

public class DBNodeObj implements Cloneable
{
	public int     nodeId;
	public String  nodeName;
	public int     parentId;


	/**
	 * Labels for toString(), built once at class load.
	 */
	private static String[] messages = new String[] 
	{
		decodeString( "".toCharArray() ),
		decodeString( "".toCharArray() ),
		decodeString( "".toCharArray() ),
	}; 	                                        


	private DBNodeObj()
	{
	}

	public DBNodeObj(int nodeId, String nodeName)
	{
		this.nodeId   = nodeId;
		this.nodeName = nodeName;
		// -1 is the parent id of nodes created without one.
		this.parentId = -1;
	}


	public Object clone()
	{
		DBNodeObj objClone = null;
		try
		{
			// Because the class implements Cloneable, Object.clone copies all three fields and
			// does not throw here.
			objClone = (DBNodeObj) super.clone();
		}
		catch (CloneNotSupportedException exc) 
		{
			exc.printStackTrace();
		}

		if (objClone != null)
		{
			// Requires a non-null nodeName, since new String(null) throws NullPointerException.
			objClone.nodeName   = new String(this.nodeName);
		}

		return objClone;
	}


	public String toString()
	{
		// Output order is id, name, parent, each followed by a newline; the name uses messages[2]
		// and the parent uses messages[1].
		return messages[0]  + nodeId   + "\n"  + 
				messages[2] + nodeName + "\n"  + 
				messages[1] + parentId + "\n"; 
	}


	public DBNodeObj(int nodeId, String nodeName, int parentId)
	{
		this.nodeId   = nodeId;
		this.nodeName = nodeName;
		this.parentId = parentId;
	}


	// XOR-decodes an encoded string constant
	private static String decodeString( char [] chars )
	{
		// In-place XOR whose five keys cycle by index modulo 5.
		for( int i = 0 ; i < chars.length ; ++i )
		{
			switch( i % 5 )
			{
				case 0 : { chars[i] = (char)( chars[i] ^ 121 ); break; }
				case 1 : { chars[i] = (char)( chars[i] ^ 23 ); break; }
				case 2 : { chars[i] = (char)( chars[i] ^ 6 ); break; }
				case 3 : { chars[i] = (char)( chars[i] ^ 78 ); break; }
				default : { chars[i] = (char)( chars[i] ^ 38 ); break; }
			}
		}

		return new String(chars).intern();
	}                                               
}
