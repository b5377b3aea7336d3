package se.elnolia.sea.webrasc.mursula.c;

import se.elnolia.sea.report.Report;

/**
 * The scheduler's log: what the scheduler, its tasks and their sub tasks do, written to the
 * product's report log under the scheduler's report mask.
 */
public class Logger
{
	/** The scheduler's report mask (shown with the server's debug option). */
	public static final int REPORT_ID = 0x310000;

	/** Log levels. */
	public static final int INFO = 0;
	public static final int ERROR = 1;
	public static final int WARNING = 2;

	private static Logger instance;

	private Logger()
	{
	}

	public static synchronized Logger getInstance()
	{
		if (instance == null)
		{
			instance = new Logger();
		}
		return instance;
	}

	/**
	 * Logs a message about the task or sub task of the given id (0 for the scheduler) and the
	 * file it works on. Errors are always written.
	 */
	public void log(int id, int level, String file, String msg)
	{
		String text = "[" + id + "] " + file + ": " + msg;

		if (level == ERROR)
		{
			Report.error(null, REPORT_ID, this, "log", 0, text);
		} else
		{
			Report.log(null, REPORT_ID, this, "log", text);
		}
	}
}
