package se.elnolia.sea.webrasc.logservice;

/**
 * The server's audit log: an event log that start() opens once for the whole server.
 */
public class AuditLog extends EventLog
{
	private static AuditLog instance = null;

	private AuditLog()
	{
		super(null);
	}

	public static synchronized void start()
	{
		if (instance == null)
			instance = new AuditLog();
	}

	// The started log, null before start()
	public static AuditLog getInstance()
	{
		return instance;
	}
}
