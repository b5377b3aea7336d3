package se.elnolia.sea.webrasc.d.b;

import java.sql.SQLException;

import org.omg.CORBA.NO_IMPLEMENT;

import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerLogEntrySeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerOperations;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.TaskHolder;
import se.elnolia.sea.webrasc.intsmt.config.Task_Tie;
import se.elnolia.sea.webrasc.mursula.c.DbInterface;
import se.elnolia.sea.webrasc.mursula.c.Task;
import se.elnolia.sea.webrasc.mursula.c.TaskScheduler;

/**
 * The Scheduler servant that a ConfigAgent hands out: the server's running task scheduler
 * (mursula.c.TaskScheduler) and its tasks in the database. Results: 0 done, or the
 * ConfigAgent's NOT_FOUND (no such task) and DB_FAILED.
 */
public class SchedulerImpl implements SchedulerOperations
{
   private final AgentImpl agent;

   public SchedulerImpl(AgentImpl agent)
   {
      this.agent = agent;
   }

   /** Stops the tasks and starts them again as the database holds them. */
   public int reset()
   {
      return TaskScheduler.getInstance().reset();
   }

   /** A new task of the given action type, stored at once under the next free id. */
   public int create(int actionType, SchedulerTaskAttribsHolder attribs)
   {
      TaskScheduler scheduler = TaskScheduler.getInstance();
      Task task = scheduler.getTask(-1);

      attribs.value = task.getAttribs();
      attribs.value.actionType = actionType;
      try
      {
         DbInterface.getInstance().storeTask(attribs.value);
      }
      catch (SQLException e)
      {
         return ConfigAgentImpl.DB_FAILED;
      }
      scheduler.putTask(attribs.value.id, task);
      return 0;
   }

   public int delete(int id, ErrorInfoHolder error)
   {
      if (TaskScheduler.getInstance().getTask(id) == null)
         return ConfigAgentImpl.result(error, ConfigAgentImpl.NOT_FOUND, String.valueOf(id));
      ConfigAgentImpl.result(error, 0, "");
      return TaskScheduler.getInstance().removeTask(id);
   }

   public int list(SchedulerTaskAttribsSeqHolder tasks, ErrorInfoHolder error)
   {
      ConfigAgentImpl.result(error, 0, "");
      return TaskScheduler.getInstance().fillAttribs(tasks);
   }

   /** The task's servant, connected to the ORB that serves the session. */
   public int getTask(int id, TaskHolder task, ErrorInfoHolder error)
   {
      Task t = TaskScheduler.getInstance().getTask(id);

      if (t == null)
         return ConfigAgentImpl.result(error, ConfigAgentImpl.NOT_FOUND, String.valueOf(id));
      task.value = new Task_Tie(new TaskImpl(t));
      ConfigAgentImpl.connect(agent, task.value);
      return ConfigAgentImpl.result(error, 0, "");
   }

   public int viewLogs(String name, int errorCode, String type, String format, String style, SchedulerLogEntrySeqHolder entries) { throw new NO_IMPLEMENT(); }

   public int clearLogs(String name, int taskid, String p_type, String p_name, String rule) { throw new NO_IMPLEMENT(); }

   /** The files the tasks can run, each after its folder's label. */
   public int getScriptNameList(StrSeqHolder scriptName)
   {
      return TaskScheduler.getInstance().listFiles(scriptName);
   }
}
