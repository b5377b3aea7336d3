/*
 * Defines the database error exception, which always carries code 9000 and can wrap an
 * SQLException. Its ErrorInfo gets a message only when the stored detail is an exception.
 */
package se.elnolia.sea.webrasc.b;

import java.sql.SQLException;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class DBErrorException extends DBException
{
	/**
	 * Built once at class load and shared by both constructors.
	 */
	private static String message = decodeString("".toCharArray());

	public DBErrorException()
	{
		super(9000, message);
	}

	public DBErrorException(SQLException e)
	{
		super(9000, message, e);
	}

	public ErrorInfo getErrorInfo()
	{
		ErrorInfo errorInfo = new ErrorInfo("", 0, new String[0]);
		// The int code is narrowed to short, so only codes within the short range come through
		// unchanged. 9000 fits.
		errorInfo.code = (short)getErrorCode();

                // Unlike DBException.getErrorInfo, no details are copied here. The message is set
                // only when getDetail() yields an Exception; otherwise it keeps whatever the
                // ErrorInfo constructor gave it.
                if (getDetail() != null && getDetail() instanceof Exception)
                {
                        errorInfo.message = getMessage();
                }

                return errorInfo;
	}

	// XOR-decodes an encoded string constant
	private static String decodeString( char [] chars )
	{
		// Each char is XORed in place with one of five keys, chosen by its index modulo 5, so
		// index 7 uses the key of case 2. The caller's array is overwritten.
		for( int i = 0 ; i < chars.length ; ++i )
		{
			switch( i % 5 )
			{
				case 0 : { chars[i] = (char)( chars[i] ^ 20 ); break; }
				case 1 : { chars[i] = (char)( chars[i] ^ 95 ); break; }
				case 2 : { chars[i] = (char)( chars[i] ^ 80 ); break; }
				case 3 : { chars[i] = (char)( chars[i] ^ 43 ); break; }
				default : { chars[i] = (char)( chars[i] ^ 12 ); break; }
			}
		}

		// Interning returns the pooled instance, so equal results share one String.
		return new String(chars).intern();
	}
}
