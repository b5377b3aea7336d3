/*
 * Keeps the map from task ids to tasks and drives their life cycle as a lazily created singleton.
 * startAll logs in through the access manager, gives the resulting agent to the database
 * interface, replaces the table with the tasks loaded from the database and starts the enabled
 * ones. stopAll stops every task, logs out, then may wait on a lock while operations are counted
 * as active. reset chains stopAll, a closing cancelTask(null) on ResourceHandler, a fresh table
 * and startAll. listFiles pairs labels with folders from filesN and keeps only files that pass the
 * token scan in isUsableFile.
 */
package se.elnolia.sea.webrasc.mursula.c;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.filemanager.FMSException;
import se.elnolia.sea.filemanager.FileDetails;
import se.elnolia.sea.filemanager.FileService;
import se.elnolia.sea.webrasc.access.impl.AccessMgrImpl;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.access.AgentHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;

/**
 * Schedules tasks for execution and performs general task operations.
 */
public class TaskScheduler
{
	/**
	 * Filled by the login in startAll and passed back to logout in stopAll, so stopAll depends on
	 * a prior startAll.
	 */
	private org.omg.CORBA.StringHolder _session = new org.omg.CORBA.StringHolder();

	/**
	 * Set from the login result in startAll; every new Task made by getTask(-1) receives it, so it
	 * is null before startAll runs.
	 */
	private Agent _access;
	/**
	 * The hash table of all tasks.
	 */
	private Hashtable<Integer, Task> tasksById;

	/**
	 * The only task node scheduler object.
	 */
	private static TaskScheduler instance;

	/**
	 * The database interface object instance.
	 */
	DbInterface dbInterface;

	/**
	 * Monitor that stopAll waits on; activeOperations is zeroed in startAll and moved only by
	 * beginOperation and endOperation.
	 */
	private Object lock = new Object();
	private int activeOperations = 0;

	public static final String prefixTwo;
	public static final String prefixOne;

	/**
	 * Labels (first row) and folders (second row) of the listed files.
	 */
	private static final String filesN[][];

	/**
	 * Message list.
	 */
	private static final String sch[];

	/**
	 * Each string passes through xorChars and then xorToString; prefixOne and prefixTwo are
	 * assigned before filesN so they can serve as its first row.
	 */
	static
	{
		String[] strings = new String[16];
		prefixOne = xorToString(xorChars(""));
		prefixTwo = xorToString(xorChars(""));
		strings[0] = xorToString(xorChars(""));
		strings[1] = xorToString(xorChars(""));
		strings[2] = xorToString(xorChars(""));
		strings[3] = xorToString(xorChars(""));
		strings[4] = xorToString(xorChars(""));
		strings[5] = xorToString(xorChars(""));
		strings[6] = xorToString(xorChars(""));
		strings[7] = xorToString(xorChars(""));
		strings[8] = xorToString(xorChars(""));
		strings[9] = xorToString(xorChars(""));
		strings[10] = xorToString(xorChars(""));
		strings[11] = xorToString(xorChars(""));
		strings[12] = xorToString(xorChars(""));
		strings[13] = xorToString(xorChars(""));
		strings[14] = xorToString(xorChars(""));
		strings[15] = xorToString(xorChars(""));
		sch = strings;
		// Column n pairs label filesN[0][n] with folder filesN[1][n]; listFiles relies on this
		// pairing.
		filesN = new String[][] { { prefixOne, prefixTwo },
				{ xorToString(xorChars("")), xorToString(xorChars("")) } };
	}

	/**
	 * The constructor creates the database interface.
	 */
	private TaskScheduler()
	{
		tasksById = new Hashtable();
		dbInterface = DbInterface.getInstance();
		Logger.getInstance().log(0, Logger.INFO, "", sch[1]);
	}

	/**
	 * Returns the attributes of the given task.
	 */
	public SchedulerTaskAttribs getAttribs(int nodeId)
	{
		return (Task.loadAttribs(nodeId));
	}

	/**
	 * Fills a buffer with all of the current task attribute information.
	 */
	public int fillAttribs(SchedulerTaskAttribsSeqHolder si)
	{
		int i = SubTask.controlFlag;
		try
		{
			// The array is sized to the table's current size and one element is pulled per step,
			// so the table must not change during the fill; every path returns 0 and errors are
			// only printed.
			si.value = new SchedulerTaskAttribs[tasksById.size()];

			Enumeration n = tasksById.elements();

			for (int s = 0; s < tasksById.size();)
			{
				si.value[s++] = ((Task) (n.nextElement())).getAttribs();

				if (i != 0)
				{
					return 0;
				}
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Removes a task node.
	 */
	public int removeTask(int nodeId)
	{
		// An unknown id gives null, so nothing is removed and 0 is still returned; a found task is
		// deactivated before leaving the table and the database.
		Task ct = getTask(nodeId);
		try
		{
			if (ct != null)
			{
				ct.setActive(false);
				// Keys are boxed Integers, and equal Integer values hash alike, so a new box finds
				// the stored entry.
				tasksById.remove(new Integer(nodeId));
				dbInterface.deleteTask(nodeId);
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the task node for the given nodeId, or a new task for -1.
	 */
	public Task getTask(int nodeId)
	{
		if (nodeId == -1)
		{
			// The id -1 yields a fresh task that is not stored in the table; putTask registers it.
			return new Task(-1, _access);
		} else
		{
			return (Task) tasksById.get(new Integer(nodeId));
		}
	}

	/**
	 * Logs in, loads all tasks from the database and starts the enabled ones.
	 */
	public void startAll()
	{
		int i = SubTask.controlFlag;
		Task task;
		Enumeration tasks;

		try
		{
			activeOperations = 0;
			AgentHolder aHolder = new AgentHolder();
			// Login fills aHolder and _session; the agent is set on DbInterface before loadTasks
			// runs.
			AccessMgrImpl.getInstance().login(sch[14], sch[15], new StringHolder(), aHolder, _session);
			_access = aHolder.value;
			DbInterface dbi = DbInterface.getInstance();
			dbi.setAgent(_access);

			Logger.getInstance();
			// The loaded table replaces the whole map, including any tasks added through putTask
			// before.
			tasksById = dbInterface.loadTasks();
			for (tasks = tasksById.elements(); tasks.hasMoreElements();)
			{
				task = (Task) (tasks.nextElement());
				if (i != 0)
				{
					return;
				}
				if (task.isEnabled())
				{
					task.start();
				}
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return;
	}

	/**
	 * Synchronized so that concurrent callers don't lose increments of the shared counter.
	 */
	public synchronized void beginOperation()
	{
		++activeOperations;
	}

	public synchronized int endOperation()
	{
		// Returns the count left; for example, two begins followed by one end return 1.
		return --activeOperations;
	}

	/**
	 * Stops all task nodes, logs out and waits while operations are active.
	 */
	public void stopAll()
	{
		int i = SubTask.controlFlag;
		Task task;
		Enumeration tasks;
		try
		{
			// Tasks are stopped before logout, while the session is still open.
			for (tasks = tasksById.elements(); tasks.hasMoreElements();)
			{
				task = (Task) (tasks.nextElement());
				task.stop();
				if (i != 0)
				{
					break;
				}
			}

			AccessMgrImpl.getInstance().logout(_session.value);

			Logger.getInstance().log(0, Logger.INFO, "", sch[13]);
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Waits once for up to 30000 ms; an exception during the wait is ignored and stopAll
		// returns.
		if (activeOperations > 0)
		{
			try
			{
				synchronized (lock)
				{
					lock.wait(30000);
				}
			} catch (Exception e)
			{
			}
		}

	}

	/**
	 * Stops all tasks and deletes the task table, tasks are re-initiated from the configuration database tables.
	 */
	public int reset()
	{
		Logger.getInstance().log(0, Logger.INFO, "", sch[10]);
		// Order matters: tasks stop first, then cancelTask(null) closes the resource handler and
		// installs a new instance, then tasks reload and start.
		stopAll();
		ResourceHandler.getInstance().cancelTask(null);
		tasksById = new Hashtable();
		startAll();
		Logger.getInstance().log(0, Logger.INFO, "", sch[11]);

		return 0;
	}

	/**
	 * Singleton method used to return or create the object instance.
	 */
	public static TaskScheduler getInstance()
	{
		// Created on the first call; later calls return the same object.
		if (instance == null)
		{
			instance = new TaskScheduler();
		}
		return instance;
	}

	/**
	 * Lists the usable files of the known folders, each prefixed with its label.
	 */
	public int listFiles(StrSeqHolder si)
	{
		int i = SubTask.controlFlag;
		ArrayList fa = new ArrayList();
		FileService fm;
		try
		{
			fm = new FileService(sch[0]);
			for (int n = 0; n < filesN.length; n++)
			{
				boolean b;
				FileDetails[] files = fm.listFiles(filesN[1][n], 3, "");

				if (i != 0)
				{
					return 0;
				}
				for (int s = 0; s < files.length; s++)
				{
					String file = files[s].name;

					// The full path is the file service root, then the folder, then the entry
					// name.
					b = isUsableFile(fm.getRootPath() + filesN[1][n] + file);

					if (b)
					{
						// Names shorter than two characters are skipped and the first character is
						// dropped; with label L, the name "xabc" is listed as "L abc".
						if (file != null && file.length() > 1)
						{
							fa.add(filesN[0][n] + " " + file.substring(1));
						}
					}
				}
			}
		} catch (FMSException fe)
		{
			// Failures give an empty list with code 1 for a file service error and 2 for any
			// other; success returns 0.
			fe.printStackTrace();
			si.value = new String[0];
			return 1;
		} catch (Exception ex)
		{
			ex.printStackTrace();
			si.value = new String[0];
			return 2;
		}
		si.value = (String[]) fa.toArray(new String[0]);

		return 0;
	}

	/**
	 * Reads the file line by line and splits each line on the delimiter characters in sch[4]; any
	 * token that starts with one of three prefixes and equals one of four values rejects the file,
	 * and a read error also rejects it.
	 */
	private boolean isUsableFile(String file)
	{
		int j = SubTask.controlFlag;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new FileReader(file));
			String rl = null;
			String nextToken;
			StringTokenizer st = null;

			while ((rl = br.readLine()) != null)
			{
				if (j != 0)
				{
					return true;
				}

				boolean prefixMatch = false;
				st = new StringTokenizer(rl, sch[4]);

				while (st.hasMoreTokens())
				{
					nextToken = st.nextToken();
					prefixMatch = nextToken.startsWith(sch[8]);

					if ((prefixMatch || nextToken.startsWith(sch[7]) || nextToken.startsWith(sch[3]))
							&& (nextToken.equals(sch[9]) || nextToken.equals(sch[2]) || nextToken.equals(sch[6])
									|| nextToken.equals(sch[5])))
					{
						return false;

					}
				}
			}

			// The finally block closes the reader again; closing a BufferedReader twice has no
			// further effect.
			br.close();

			return true;
		} catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		} finally
		{
			try
			{
				if (br != null)
				{
					br.close();
				}
			} catch (Exception ex)
			{
				;
			}
		}

	}

	/**
	 * Stores a task under the given id.
	 */
	public void putTask(int NodeId, Task task)
	{
		// An existing task under the same id is replaced.
		tasksById.put(new Integer(NodeId), task);
	}

	/**
	 * Counts tasks with given title
	 */
	public int countByName(String name)
	{
		int i = SubTask.controlFlag;

		int count = 0;
		for (Enumeration n = tasksById.elements(); n.hasMoreElements();)
		{
			Task task = (Task) n.nextElement();

			// Names are compared exactly, so case and spacing must match.
			String taskName = task.getAttribs().name;
			if (taskName.equals(name))
			{
				++count;

				if (i != 0)
				{
					break;
				}
			}
		}
		return count;
	}

	/**
	 * Refreshes all tasks
	 */
	void refreshTasks()
	{
		int i = SubTask.controlFlag;
		try
		{
			// Printed to standard output rather than through Logger.
			System.out.println(sch[12]);
			for (Enumeration n = tasksById.elements(); n.hasMoreElements();)
			{
				Task t = (Task) n.nextElement();
				// An exception from one refresh skips the remaining tasks.
				t.refresh();
				if (i != 0)
					break;
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * First step of decoding an obfuscated string.
	 */
	private static char[] xorChars(String text)
	{
		// Only one-character strings receive the extra XOR; longer or empty strings are returned
		// as their characters unchanged.
		char[] chars = text.toCharArray();

		if (chars.length == 1)
		{
			chars[0] ^= 0x2e;
		}
		return chars;
	}

	/**
	 * Second step of decoding an obfuscated string.
	 */
	private static String xorToString(char[] arr)
	{
		for (int i = 0; i < arr.length; i++)
		{
			int key;

			// The key cycles through five values by position modulo 5; XOR with the same keys
			// applied twice restores the input, and the result is interned.
			switch (i % 5)
			{
				case 0:
					key = 125;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 46;
					break;
			}
			arr[i] = (char) (arr[i] ^ key);
		}
		return new String(arr).intern();
	}
}
