package se.elnolia.sea.webrasc.mursula.c;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

public class ResourceHandler
{

	/**
	 * The vector of active sub tasks.
	 */
	private Vector activeTasks;
	/**
	 * The queue (hashtable) of waiting sub tasks.
	 */
	private Hashtable waitingTasks;

	private boolean closed = false;

	Logger logger;

	private static ResourceHandler instance;

	/**
	 * Constructor needed for singleton.
	 */
	private ResourceHandler()
	{
		try
		{
			activeTasks = new Vector();
			waitingTasks = new Hashtable();
			logger = Logger.getInstance();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	public static ResourceHandler getInstance()
	{
		if (instance == null)
		{
			instance = new ResourceHandler();
		}

		return instance;
	}

	/*
	 * Removes waiting ST:s related to a task. A null task closes this handler and replaces the singleton instance.
	 */
	public synchronized void cancelTask(Task t)
	{
		int i = SubTask.controlFlag;

		try
		{
			if (t == null)
			{
				closed = true;
				activeTasks = null;
				waitingTasks = null;
				instance = new ResourceHandler();

			} else
			{
				Enumeration keys = waitingTasks.keys();

				while (keys.hasMoreElements())
				{
					Object key = keys.nextElement();
					List list = (List) waitingTasks.get(key);
					List temp = new LinkedList();

					if (i != 0)
					{
						return;
					}

					Iterator it = list.iterator();

					while (it.hasNext())
					{
						SubTask st = (SubTask) it.next();
						Task st_task = st.getTask();

						if (i != 0)
						{
							break;
						}

						if (st_task != t)
						{
							temp.add(st);
						}

						if (i != 0)
						{
							break;
						}
					}
					waitingTasks.put(key, temp);

					if (i != 0)
					{
						return;
					}
				}
			}
		} catch (Exception ex)
		{
			logger.log(0, Logger.ERROR, "", ex + "");
		}
	}

	/**
	 * Submits a sub task to the resource handler. Checks that the same resources is not used as by any running task. If
	 * possible starts the sub task in question, otherwise puts this on a waiting queue.
	 */
	public synchronized boolean submit(SubTask st) throws Exception
	{
		SubTask similar = findSimilar(st);

		if (similar == null)
		{
			st.start(false);
			activeTasks.add(st);
			logger.log(st.getId(), Logger.INFO, st.getFileName(), sem[4]);

			return true;
		} else
		{
			// The subTask must wait
			List l = (List) waitingTasks.get(similar);

			if (l == null)
			{
				l = new LinkedList();
			}
			l.add(st);
			waitingTasks.put(similar, l);
			st.getTask().markWaiting();
			st.setStatus(SubTask.WAITING);

			return false;
		}
	}

	/**
	 * Tries to locate a similar subtask in the set of active tasks.
	 *
	 */
	private SubTask findSimilar(SubTask st)
	{
		int i = SubTask.controlFlag;

		try
		{
			for (int n = 0; n < activeTasks.size(); n++)
			{
				SubTask ast = (SubTask) activeTasks.elementAt(n);

				if (i != 0)
				{
					return null;
				}

				if (conflicts(st, ast))
				{
					logger.log(st.getId(), Logger.WARNING, st.getFileName(), sem[3]);

					return ast;
				}
			}

		} catch (Exception ex)
		{
			logger.log(st.getId(), Logger.WARNING, st.getFileName(), ex + "");

			return null;
		}

		return null;
	}

	/**
	 * Removes a finished sub task from the active ones and starts the first sub task waiting for it, if possible;
	 * otherwise that one and the rest wait for the active sub task it conflicts with.
	 */
	public synchronized void release(SubTask st)
	{
		if (closed)
		{
			return;
		}

		activeTasks.remove(st);
		// sub tasks waiting for the released one
		List l = (List) waitingTasks.get(st);

		if (l != null && l.size() > 0)
		{
			SubTask newSt = (SubTask) l.get(0);

			l.remove(newSt);

			SubTask similar = findSimilar(newSt);

			if (similar == null)
			{
				waitingTasks.remove(st);
				waitingTasks.put(newSt, l);
				newSt.start(true);
				activeTasks.add(newSt);

				if (SubTask.controlFlag == 0)
				{
					return;
				}
			}

			List oldList = (List) waitingTasks.get(similar);

			if (oldList == null)
			{
				oldList = new LinkedList();
			}
			oldList.add(newSt);
			oldList.addAll(l); // the rest follow the first, as when it starts
			waitingTasks.remove(st);
			waitingTasks.put(similar, oldList);
			logger.log(st.getId(), Logger.INFO, st.getFileName(), sem[0]);
		}
	}

	/**
	 * Tests if the subtasks includes conflicting resources.
	 */
	private synchronized boolean conflicts(SubTask st1, SubTask st2) throws Exception
	{
		String file1 = st1.getFileName();
		String file2 = st2.getFileName();

		if (file1.trim().equals(file2))
		{
			return true;

		} else
		{
			SerialParameters sp1 = st1.getSerialParameters();
			SerialParameters sp2 = st2.getSerialParameters();

			if (sp1 != null && sp2 != null)
			{
				int drType2 = sp2.getConnectionType();

				switch (sp1.getConnectionType())
				{
					case SerialParameters.CONNECT_DIRECT_MODEM:
					case SerialParameters.CONNECT_DIRECT_V24:

						if (drType2 == SerialParameters.CONNECT_DIRECT_MODEM || drType2 == SerialParameters.CONNECT_DIRECT_V24)
						{ // same kind of driver: compare the port names
							String name1 = sp1.getPortName().trim();
							String name2 = sp2.getPortName().trim();

							return name1.equals(name2);
						}
						break;
					case SerialParameters.CONNECT_AGENT_MODEM:
					case SerialParameters.CONNECT_AGENT_V24:

						if (drType2 == SerialParameters.CONNECT_AGENT_MODEM || drType2 == SerialParameters.CONNECT_AGENT_V24)
						{ // same kind of driver: compare the pipe names and numbers
							String name1 = normalizeName(sp1.getPartnerHost());
							String name2 = normalizeName(sp2.getPartnerHost());

							if (name1.trim().equals(name2.trim()))
							{
								if (sp1.getPort() == sp2.getPort())
								{
									return true;
								}

							}
						}
						break;
					case SerialParameters.CONNECT_IPU:
						if (drType2 == SerialParameters.CONNECT_IPU)
						{
							// same kind of driver: compare the channel names and numbers
							String name1 = normalizeName(sp1.getIPUAddress());
							String name2 = normalizeName(sp2.getIPUAddress());

							if (name1.trim().equals(name2.trim()))
							{
								if (sp1.getIPUPort() == sp2.getIPUPort())
								{
									return true;
								}
							}
						}
						default:
				}
			}
		}
		return false;
	}

	/**
	 * Decodes an obfuscated string.
	 */
	private static String xorToString(char[] chars)
	{
		for (int n = 0; n < chars.length; n++)
		{
			int key;

			switch (n % 5)
			{
				case 0:
					key = 18;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 108;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	private static String normalizeName(String inName)
	{

		if (inName.trim().equals(sem[1]))
		{
			inName = sem[2];
		}
		return inName;
	}

	private static final String sem[] = new String[5];
	static
	{
		sem[0] = xorToString("".toCharArray());
		sem[1] = xorToString("".toCharArray());
		sem[2] = xorToString("".toCharArray());
		sem[3] = xorToString("".toCharArray());
		sem[4] = xorToString("".toCharArray());
	}
}
