/*
 * Reads and writes scheduler tasks through JDBC. loadTasks, loadAttribs, deleteTask and storeTask
 * each take a connection from DBMgr and close it in a finally block. loadTasks builds Task objects
 * from schedtask rows, then fills each with its schedsubtask rows, while the other three work on
 * one row by id. Tasks built by loadTasks get whatever agent setAgent last stored, which is null
 * before any call.
 */
package se.elnolia.sea.webrasc.mursula.c;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;

/**
 * The scheduler's tasks and sub tasks in the database, over the connections of the DBMgr
 * (tables: scheduler.sql beside this class).
 */
public class DbInterface
{
	/**
	 * The column order fixes the indexes readAttribs uses: id 1, name 2, description 3, then
	 * actionType through startTime at 4 to 9.
	 */
	private static final String TASKS = "SELECT id, name, description, actionType, scheduleType, runInterval, intervalUnit, active, startTime FROM schedtask";
	/**
	 * Columns 3 to 7 are what readParameters reads; ORDER BY id adds the sub tasks to their task
	 * in id order.
	 */
	private static final String SUBTASKS = "SELECT id, fileName, connectionType, portName, host, port, password FROM schedsubtask WHERE taskId = ? ORDER BY id";

	private static DbInterface instance;

	/** The session the loaded tasks work in. */
	private Agent agent;

	private DbInterface()
	{
	}

	public static synchronized DbInterface getInstance()
	{
		if (instance == null)
		{
			instance = new DbInterface();
		}
		return instance;
	}

	public void setAgent(Agent agent)
	{
		this.agent = agent;
	}

	/**
	 * All tasks with their sub tasks, by id.
	 */
	public Hashtable<Integer, Task> loadTasks() throws Exception
	{
		Hashtable<Integer, Task> tasks = new Hashtable<Integer, Task>();
		Connection con = DBMgr.getInstance().getConnection();

		try
		{
			ResultSet rs = con.prepareStatement(TASKS).executeQuery();

			while (rs.next())
			{
				SchedulerTaskAttribs attribs = readAttribs(rs);

				tasks.put(Integer.valueOf(attribs.id), new Task(attribs, agent));
			}
			rs.close();

			// One prepared statement serves every task, rebinding only the task id.
			PreparedStatement st = con.prepareStatement(SUBTASKS);

			for (Enumeration e = tasks.elements(); e.hasMoreElements();)
			{
				Task task = (Task) e.nextElement();

				st.setInt(1, task.getAttribs().id);
				rs = st.executeQuery();

				while (rs.next())
				{
					task.addSubTask(new SubTask(rs.getInt(1), task, rs.getString(2), readParameters(rs)));
				}
				rs.close();
			}
		} finally
		{
			con.close();
		}
		return tasks;
	}

	/**
	 * The attributes of the task of the given id, null when there is none or it cannot be read.
	 */
	SchedulerTaskAttribs loadAttribs(int id)
	{
		try
		{
			Connection con = DBMgr.getInstance().getConnection();

			try
			{
				PreparedStatement st = con.prepareStatement(TASKS + " WHERE id = ?");

				st.setInt(1, id);
				ResultSet rs = st.executeQuery();

				return rs.next() ? readAttribs(rs) : null;
			} finally
			{
				con.close();
			}
		} catch (SQLException ex)
		{
			// The error is logged under the task id and swallowed, so callers see only null.
			Logger.getInstance().log(id, Logger.ERROR, "", ex + "");
			return null;
		}
	}

	/**
	 * Deletes the task of the given id and its sub tasks.
	 */
	public void deleteTask(int id) throws SQLException
	{
		Connection con = DBMgr.getInstance().getConnection();

		try
		{
			PreparedStatement st = con.prepareStatement("DELETE FROM schedsubtask WHERE taskId = ?");

			st.setInt(1, id);
			st.executeUpdate();
			st = con.prepareStatement("DELETE FROM schedtask WHERE id = ?");
			st.setInt(1, id);
			st.executeUpdate();
		} finally
		{
			con.close();
		}
	}

	/**
	 * Stores the task's attributes in its row; a task of id -1 gets the next free id and a new row.
	 */
	public void storeTask(SchedulerTaskAttribs attribs) throws SQLException
	{
		Connection con = DBMgr.getInstance().getConnection();

		try
		{
			PreparedStatement st;

			if (attribs.id == -1)
			{
				// For example, with ids 1, 2 and 7 stored the new id is 8; on an empty table MAX
				// gives SQL NULL, which getInt reads as 0, so the first id is 1.
				ResultSet rs = con.prepareStatement("SELECT MAX(id) FROM schedtask").executeQuery();

				rs.next();
				attribs.id = rs.getInt(1) + 1;
				rs.close();
				st = con.prepareStatement("INSERT INTO schedtask (name, description, actionType, scheduleType, runInterval, intervalUnit, active, startTime, id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
			} else
			{
				st = con.prepareStatement("UPDATE schedtask SET name = ?, description = ?, actionType = ?, scheduleType = ?, runInterval = ?, intervalUnit = ?, active = ?, startTime = ? WHERE id = ?");
			}
			// Both statements take the same nine parameters in the same order, id last, so one
			// binding serves insert and update.
			st.setString(1, attribs.name);
			st.setString(2, attribs.description);
			st.setInt(3, attribs.actionType);
			st.setInt(4, attribs.scheduleType);
			st.setInt(5, attribs.interval);
			// Booleans are stored as 1 or 0; readAttribs turns any non-zero value back into true.
			st.setInt(6, attribs.intervalUnit ? 1 : 0);
			st.setInt(7, attribs.active ? 1 : 0);
			st.setLong(8, attribs.startTime);
			st.setInt(9, attribs.id);
			st.executeUpdate();
		} finally
		{
			con.close();
		}
	}

	private static SchedulerTaskAttribs readAttribs(ResultSet rs) throws SQLException
	{
		String description = rs.getString(3);

		// A null description becomes an empty string; the query selects no columns for the arrays,
		// so they start empty.
		return new SchedulerTaskAttribs(rs.getInt(1), rs.getString(2), (description == null) ? "" : description,
				rs.getInt(4), rs.getInt(5), rs.getInt(6), rs.getInt(7) != 0, new int[0], rs.getInt(8) != 0,
				rs.getLong(9), new String[0], new AttVal[0]);
	}

	/**
	 * The link parameters of a sub task row, null when it needs no link.
	 */
	private static SerialParameters readParameters(ResultSet rs) throws Exception
	{
		int type = rs.getInt(3);

		// A connection type of 0 yields null, the case of a sub task with no link.
		if (type == 0)
		{
			return null;
		}
		String portName = rs.getString(4);
		SerialParameters sp = new SerialParameters((portName == null) ? "" : portName, rs.getString(7));

		sp.setConnectionType(type);

		// Columns 5 and 6 hold the address and port for IPU links and the partner host and port
		// for agent links; other types read neither.
		if (type == SerialParameters.CONNECT_IPU)
		{
			sp.setIPUAddress(rs.getString(5));
			sp.setIPUPort(rs.getInt(6));
		} else if (type == SerialParameters.CONNECT_AGENT_MODEM || type == SerialParameters.CONNECT_AGENT_V24)
		{
			sp.setPartnerHost(rs.getString(5));
			sp.setPort(rs.getInt(6));
		}
		return sp;
	}
}
