package se.elnolia.sea.webrasc.mursula.c;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Connection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

/**
 * One step of a task: the task's work on one file, over the link to one node when it has
 * serial parameters. It runs in a thread of its own once the ResourceHandler lets it, and
 * hands its resources back to the ResourceHandler when it ends. It is the progress display
 * its link reports to: unattended, it logs the statuses and presses no button.
 */
public class SubTask implements Runnable, ProgressIndication
{
	/** Opaque flag that the scheduler's loops test; it stays 0. */
	public static int controlFlag = 0;

	/** Status values. */
	public static final int IDLE = 0;
	public static final int WAITING = 1;
	public static final int RUNNING = 2;
	public static final int DONE = 3;
	public static final int FAILED = 4;

	private int id;
	private Task task;
	private String fileName;
	private SerialParameters serialParameters;
	private int status = IDLE;
	private Object notifier;

	/**
	 * A sub task of the task on the given file; serialParameters null when it needs no link.
	 */
	public SubTask(int id, Task task, String fileName, SerialParameters serialParameters)
	{
		this.id = id;
		this.task = task;
		this.fileName = fileName;
		this.serialParameters = serialParameters;
	}

	public int getId()
	{
		return id;
	}

	public Task getTask()
	{
		return task;
	}

	public String getFileName()
	{
		return fileName;
	}

	public SerialParameters getSerialParameters()
	{
		return serialParameters;
	}

	public synchronized int getStatus()
	{
		return status;
	}

	public synchronized void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Starts the sub task in a thread of its own; resumed when it has waited for a resource.
	 */
	public void start(boolean resumed)
	{
		setStatus(RUNNING);
		TaskScheduler.getInstance().beginOperation();
		Logger.getInstance().log(id, Logger.INFO, fileName, resumed ? "resumed" : "started");
		new Thread(this, "SubTask " + id).start();
	}

	/**
	 * Opens the link to the node, runs the file step, closes the link and hands the resources
	 * back.
	 */
	public void run()
	{
		Connection link = null;

		try
		{
			if (serialParameters != null)
			{
				link = new Connection(serialParameters, this);
			}
			int lines = runFile();

			setStatus(DONE);
			Logger.getInstance().log(id, Logger.INFO, fileName, "done, " + lines + " lines");
		} catch (Exception ex)
		{
			setStatus(FAILED);
			Logger.getInstance().log(id, Logger.ERROR, fileName, "failed: " + ex);
		} finally
		{
			if (link != null)
			{
				link.release();
			}
			TaskScheduler.getInstance().endOperation();
			ResourceHandler.getInstance().release(this);
		}
	}

	/**
	 * The file step: the lines of the file are read through while the link is held.
	 */
	private int runFile() throws IOException
	{
		BufferedReader br = new BufferedReader(new FileReader(fileName));
		int lines = 0;

		try
		{
			while (br.readLine() != null)
			{
				++lines;
			}
		} finally
		{
			br.close();
		}
		return lines;
	}

	public void setStatus(int[] status)
	{
		Logger.getInstance().log(id, Logger.INFO, fileName, "link status " + Arrays.toString(status));
	}

	public void setStatus(byte index, int status)
	{
		Logger.getInstance().log(id, Logger.INFO, fileName, "link status " + index + "=" + status);
	}

	public synchronized void setNotifier(Object o)
	{
		notifier = o;
	}

	public synchronized Object getNotifier()
	{
		return notifier;
	}

	public String getValue(String name)
	{
		return null;
	}

	public void askForValues(String[] valNames)
	{
	}

	public void makeButtons(String[] buttons)
	{
	}
}
