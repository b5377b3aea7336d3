/*
 * Exception with fixed code 2 and one shared message, thrown by DBNodeMgrAny for the operations it
 * refuses. The message is built once at class load by a local decodeString that uses its own five
 * keys.
 */
package se.elnolia.sea.webrasc.b;

public class DBNotSupportedException extends DBException
{
	private static String message = decodeString("".toCharArray());

	public DBNotSupportedException()
	{
		super(2, message);
	}

	// XOR-decodes an encoded string constant
	private static String decodeString( char [] chars )
	{
		for( int i = 0 ; i < chars.length ; ++i )
		{
			switch( i % 5 )
			{
				case 0 : { chars[i] = (char)( chars[i] ^ 71 ); break; }
				case 1 : { chars[i] = (char)( chars[i] ^ 119 ); break; }
				case 2 : { chars[i] = (char)( chars[i] ^ 42 ); break; }
				case 3 : { chars[i] = (char)( chars[i] ^ 6 ); break; }
				default : { chars[i] = (char)( chars[i] ^ 122 ); break; }
			}
		}

		return new String(chars).intern();
	}
}
