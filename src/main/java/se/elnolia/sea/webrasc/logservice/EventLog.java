package se.elnolia.sea.webrasc.logservice;

public class EventLog extends ELogDB
{
	/**
	* This constructor will create the log specified.
	*/
	public EventLog(String filterLevel)
	{
		super(filterLevel);
	}

	public void setFilterLevel(int level)
	{
		// Intentionally empty.
	}

	/**
	* Insert an event to the event log.
	*
	* @param evt: WinEventObject.
	* @return true, or false when the insert failed.
	*/
	public boolean log(WinEventObject evt)
	{
        return this.log((Object)evt);
	}

	public EventReader createReader()
	{
		return new EventReader(this);
	}
}
