/*
 * Reads logged objects one by one from the file named by an ELog, starting just after its first
 * record. nextAt unwraps LogObj payloads, while rewind and the save/restore pair move the file
 * pointer. If the file cannot be opened, myLogFile stays null and the reading methods return null
 * or false.
 */
package se.elnolia.sea.webrasc.logservice;

import java.io.IOException;
import java.util.Date;

public class ELogReader
{
	private ELog myLog;
	private LogFile myLogFile = null;
	/**
	 * -1 means nothing is saved, and restorePosition then returns false.
	 */
	private long mySavedPosition = -1;

	
	public ELogReader(ELog log)
	{
		myLog = log; 
		try
		{
			myLogFile = new LogFile(log.fileName);
			myLogFile.skipHeader();
		}
		catch(IOException ioe)
		{
		}
	}
	
	public void open()
	{
		
	}

	public void close()
	{
		if (myLogFile != null)
		{
			try
			{
				myLogFile.close();
			}
			catch(IOException ioe)
			{
			}
		}
	}
	
	public boolean rewind()
	{
		if (myLogFile != null)
		{
			try
			{
				myLogFile.rewind();
				myLogFile.skipHeader();
				return true;
			}
			catch(IOException ioe)
			{
				return false;
			}
		}
		return false;
	}
	

	public Object next()
	{
		return nextAt(new Integer(-1), new Date());
	}
	
	public Object nextAt(final Integer severity, final Date date)
	{
		if (myLog == null || !myLog.isEnabled() || myLogFile == null)
		{
			return null;
		}
		
		try
		{
			Object obj;
			// Skip records that are not LogObj and return the payload of the next one.
			while (true)
			{
				obj = myLogFile.readNext();
				if (obj == null)
				{
					break;
				}
				if (obj instanceof LogObj)
				{
					obj = ((LogObj) obj).payload;
					// With ELog.flag nonzero the loop does not stop at a LogObj and runs on until
					// readNext returns null.
					if (ELog.flag == 0)
					{
						break;
					}
				}
			}
			return obj;
		}
		catch(IOException exc)
		{
			// The end of the file raises EOFException, an IOException, so running out of data also
			// yields null.
			return null;
		}
		catch(ClassNotFoundException cnfe)
		{
			return null;
		}
	}
	
	public boolean isEmpty()
	{
		return this.myLog.isEmpty();
	}
	
	public boolean hasRecord()
	{
		return this.myLogFile.hasRecord();
	}

	public void savePosition()
	{
		try
		{
			mySavedPosition = myLogFile.position();
		}
		catch(IOException ioe)
		{
			mySavedPosition = -1;
			return ;
		}
	}
	public boolean restorePosition()
	{
		if(mySavedPosition == -1)
		{
			return false;
		}
		try
		{
			myLogFile.seek(mySavedPosition);
		}
		catch (IOException e)
		{
			return false;
		}
		return true;
	}
}
