package se.elnolia.sea.webrasc.mursula.c;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;

/**
 * A scheduled task: its attributes and its sub tasks. A started task runs at its start time
 * (at once when that has passed) and then again after each interval, in minutes, or in hours
 * when the interval unit is set; an interval of 0 runs it once. A run hands each sub task that
 * is not running or waiting to the ResourceHandler.
 */
public class Task
{
	/** The timer thread of all tasks. */
	private static final Timer timer = new Timer(true);

	private SchedulerTaskAttribs attribs;

	/** The session the scheduler logged in with. */
	private Agent agent;

	private Vector subTasks = new Vector();

	private TimerTask schedule;

	/**
	 * A new task with empty attributes (id -1 for a task not yet stored).
	 */
	public Task(int id, Agent agent)
	{
		this(new SchedulerTaskAttribs(id, "", "", 0, 0, 0, false, new int[0], false, 0, new String[0],
				new AttVal[0]), agent);
	}

	Task(SchedulerTaskAttribs attribs, Agent agent)
	{
		this.attribs = attribs;
		this.agent = agent;
	}

	/**
	 * The stored attributes of the task of the given id, null when there is none.
	 */
	public static SchedulerTaskAttribs loadAttribs(int id)
	{
		return DbInterface.getInstance().loadAttribs(id);
	}

	public SchedulerTaskAttribs getAttribs()
	{
		return attribs;
	}

	void addSubTask(SubTask st)
	{
		subTasks.add(st);
	}

	public boolean isEnabled()
	{
		return attribs.active;
	}

	/**
	 * Activates (starts) or deactivates (stops) the task.
	 */
	public void setActive(boolean active)
	{
		attribs.active = active;

		if (active)
		{
			start();
		} else
		{
			stop();
		}
	}

	/**
	 * Schedules the runs of the task.
	 */
	public synchronized void start()
	{
		if (schedule != null)
		{
			return;
		}
		schedule = new TimerTask()
		{
			public void run()
			{
				dispatch();
			}
		};
		long delay = Math.max(0, attribs.startTime - System.currentTimeMillis());
		long period = attribs.interval * (attribs.intervalUnit ? 3600000L : 60000L);

		if (period > 0)
		{
			timer.schedule(schedule, delay, period);
		} else
		{
			timer.schedule(schedule, delay);
		}
	}

	/**
	 * Ends the runs of the task; its waiting sub tasks leave the queues.
	 */
	public synchronized void stop()
	{
		if (schedule != null)
		{
			schedule.cancel();
			schedule = null;
		}
		ResourceHandler.getInstance().cancelTask(this);

		for (int n = 0; n < subTasks.size(); n++)
		{
			SubTask st = (SubTask) subTasks.elementAt(n);

			if (st.getStatus() == SubTask.WAITING)
			{
				st.setStatus(SubTask.IDLE);
			}
		}
	}

	/**
	 * Reads the task's attributes again and schedules it anew.
	 */
	public void refresh()
	{
		SchedulerTaskAttribs stored = loadAttribs(attribs.id);

		if (stored != null)
		{
			setAttribs(stored);
		}
	}

	/**
	 * Gives the task new attributes and schedules it anew.
	 */
	public void setAttribs(SchedulerTaskAttribs attribs)
	{
		stop();
		this.attribs = attribs;

		if (isEnabled())
		{
			start();
		}
	}

	/**
	 * Tells that a sub task of the task waits for a resource.
	 */
	public void markWaiting()
	{
		Logger.getInstance().log(attribs.id, Logger.INFO, attribs.name, "waiting");
	}

	/**
	 * One run: hands the sub tasks that are not running or waiting to the ResourceHandler.
	 */
	void dispatch()
	{
		Logger.getInstance().log(attribs.id, Logger.INFO, attribs.name, "run");

		for (int n = 0; n < subTasks.size(); n++)
		{
			SubTask st = (SubTask) subTasks.elementAt(n);

			try
			{
				int status = st.getStatus();

				if (status != SubTask.RUNNING && status != SubTask.WAITING)
				{
					ResourceHandler.getInstance().submit(st);
				}
			} catch (Exception ex)
			{
				Logger.getInstance().log(st.getId(), Logger.ERROR, st.getFileName(), ex + "");
			}
		}
	}
}
