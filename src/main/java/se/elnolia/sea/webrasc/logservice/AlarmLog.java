package se.elnolia.sea.webrasc.logservice;

/**
 * The server's alarm log: an event log that start() opens once for the whole server.
 */
public class AlarmLog extends EventLog
{
	private static AlarmLog instance = null;

	private AlarmLog()
	{
		super(null);
	}

	public static synchronized void start()
	{
		if (instance == null)
			instance = new AlarmLog();
	}

	// The started log, null before start()
	public static AlarmLog getInstance()
	{
		return instance;
	}
}
