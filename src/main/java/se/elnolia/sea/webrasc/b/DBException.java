/*
 * Base database exception. Each constructor forwards a numeric code, a message and optional extra
 * info to OAMException, and getErrorInfo copies code, message and arguments into an ErrorInfo.
 */
package se.elnolia.sea.webrasc.b;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class DBException extends OAMException
{
	public static final int MODE_NONE		= 0;
	public static final int MODE_SINGLE		= 1;
	public static final int MODE_MULTI		= 2; 

	/**
	 * Shared mutable mode that the DBMgr helpers read. It starts at MODE_NONE, and a change here
	 * affects every caller at once.
	 */
	public static int mode				= 0;

	public DBException(String message)
	{
		// Code 0 is used when only a message is given.
		super(0, message);
	}

	public DBException(int code, String message)
	{
		super(code, message);
	}

	public DBException(int id, String message, Object info)
	{
		super(id, message, info);
	}

	public DBException(int id, String message, String info)
	{
		super(id, message, info);
	}

	public DBException(int id, String message, String info1, String info2)
	{
		super(id, message, info1, info2);
	}

	public DBException(int id, String message, String []info)
	{
		super(id, message, info);
	}

	public ErrorInfo getErrorInfo()
	{

		ErrorInfo errorInfo = new ErrorInfo("", 0, new String[0]);
		// Narrowed to short, so codes outside the short range wrap.
		errorInfo.code = (short)getErrorCode();
		errorInfo.message = getMessage();
		errorInfo.details = getArguments();

    		return errorInfo;

	}
}
