package se.elnolia.sea.webrasc.logservice;

import java.io.File;

/**
 * Base of the server's logs. A log that is also kept in an object file (see ODBFile)
 * names it in fileName; such a log can be read back (ELogReader).
 */
public abstract class ELog
{
	// Tested by the obfuscated code of the log service; stays 0.
	public static int flag = 0;

	protected String filterLevel;
	protected String fileName = null;

	public ELog(String filterLevel)
	{
		this.filterLevel = filterLevel;
	}

	// A log can be read when it is kept in a file.
	public boolean isEnabled()
	{
		return fileName != null;
	}

	// True when the log file holds no record, only the head of its free list.
	public boolean isEmpty()
	{
		return fileName == null || new File(fileName).length() <= 8;
	}

	public abstract boolean log(Object obj);
}
