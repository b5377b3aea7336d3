package se.elnolia.sea.webrasc.d.b;

import java.sql.SQLException;

import org.omg.CORBA.NO_IMPLEMENT;

import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.TaskOperations;
import se.elnolia.sea.webrasc.mursula.c.DbInterface;
import se.elnolia.sea.webrasc.mursula.c.Task;

/**
 * The Task servant: one task of the server's task scheduler, its attributes and its active flag,
 * stored in the database as they are set.
 */
public class TaskImpl implements TaskOperations
{
   private final Task task;

   public TaskImpl(Task task)
   {
      this.task = task;
   }

   public int cancel(ErrorInfoHolder error) { throw new NO_IMPLEMENT(); }

   public int pause(ErrorInfoHolder error) { throw new NO_IMPLEMENT(); }

   public int resume(ErrorInfoHolder error) { throw new NO_IMPLEMENT(); }

   public int getTaskAttributes(SchedulerTaskAttribsHolder attrs)
   {
      attrs.value = task.getAttribs();
      return 0;
   }

   /**
    * New attributes for the task; it keeps its id and its active flag (setActiveFlag sets that).
    * Returns 0, or -DB_FAILED when they cannot be stored (the task keeps its old ones).
    */
   public int setTaskAttributes(SchedulerTaskAttribs attrs)
   {
      attrs.id = task.getAttribs().id;
      attrs.active = task.getAttribs().active;
      try
      {
         DbInterface.getInstance().storeTask(attrs);
      }
      catch (SQLException e)
      {
         return -ConfigAgentImpl.DB_FAILED;
      }
      task.setAttribs(attrs);
      return 0;
   }

   /** Starts (true) or stops the task, and stores the flag. */
   public int setActiveFlag(boolean active, ErrorInfoHolder error)
   {
      SchedulerTaskAttribs attribs = task.getAttribs();
      boolean was = attribs.active;

      attribs.active = active;
      try
      {
         DbInterface.getInstance().storeTask(attribs);
      }
      catch (SQLException e)
      {
         attribs.active = was;
         return ConfigAgentImpl.result(error, ConfigAgentImpl.DB_FAILED, e.toString());
      }
      task.setActive(active);
      return ConfigAgentImpl.result(error, 0, "");
   }
}
