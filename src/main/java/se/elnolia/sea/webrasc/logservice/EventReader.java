/*
 * Narrows an ELogReader's output to WinEventObject values: next skips other payloads, advance
 * rewinds to the record after the first, and position saving passes straight through.
 */
package se.elnolia.sea.webrasc.logservice;

import java.util.Date;

public class EventReader
{
	private ELogReader myLogReader;
	
	public EventReader(ELog log)
	{
		myLogReader = new ELogReader(log);
	}
	
	public WinEventObject next()
	{
		if (myLogReader == null)
		{
			return null;
		}
		Object obj;
		// Skip records that are not WinEventObject.
		while (true)
		{
			obj = myLogReader.next();
			if (obj == null)
			{
				break;
			}
			if (obj instanceof WinEventObject)
			{
				obj = (WinEventObject) obj;
				// With ELog.flag nonzero the loop passes over matches and ends only on null.
				if (ELog.flag == 0)
				{
					break;
				}
			}
		}
		return (WinEventObject) obj;
	}

	
	
	public WinEventObject nextAt(final Integer severity, final Date date)
	{
		if (myLogReader == null)
		{
			return null;
		}
		// Unlike next, this does no filtering, so a payload of another type fails the cast.
		return (WinEventObject) myLogReader.nextAt(severity, date);
	}
	
	public boolean advance()
	{
		if (myLogReader == null)
		{
			return false;
		}
		return myLogReader.rewind();
	}

	public boolean isEnded()
	{
		return myLogReader == null ? true : myLogReader.isEmpty();
	}
	public boolean isReadable()
	{
		return myLogReader == null ? false : myLogReader.hasRecord();
	}

	public void savePosition()
	{
		myLogReader.savePosition();
	}
	
	public boolean restorePosition()
	{
		return myLogReader.restorePosition();
	}
}
