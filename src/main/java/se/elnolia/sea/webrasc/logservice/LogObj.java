package se.elnolia.sea.webrasc.logservice;

import java.io.Serializable;
import java.util.Date;

/**
 * A logged object together with its type and timestamp.
 */
public class LogObj implements Serializable
{
	public int type;

	public LogObj(int type, Date date, Object payload)
	{
		this.type = type;
		this.timestamp = date;
		this.payload = payload;
	}

	public Date timestamp;
	public Object payload;
}
