package se.elnolia.sea.filemanager;

import se.elnolia.sea.OAMException;

/**
 * A folder or file of the server's file service that cannot be had; the error code tells
 * which (see FileService).
 */
public class FMSException extends OAMException
{
	public FMSException(int errorCode, String message)
	{
		super(errorCode, message);
	}
}
