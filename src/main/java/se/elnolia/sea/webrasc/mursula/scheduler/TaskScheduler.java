/*
 * Keeps one shared table of scheduled tasks keyed by integer id and runs their lifecycle. reload
 * logs in through the access manager, hands the resulting agent to DbInterface, loads the task
 * table from the database and starts every enabled task. shutdown stops the tasks, logs out the
 * session and then waits up to 30 seconds for pendingCount to drop to zero, which onTaskFinished
 * signals through the lock object. collectAvailableFiles lists files through a FileService and
 * keeps only those that isFileActive accepts after scanning their tokens. Fixed strings used for
 * logging, login, tokenizing and paths come from stringTable and pathPairs, which are built once
 * when the class loads.
 */
package se.elnolia.sea.webrasc.mursula.scheduler;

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

public class TaskScheduler {
	
	/**
	 * Filled by the login call in reload and read back by shutdown to log the same session out.
	 */
	private StringHolder sessionId;
	private Agent agent;
    /**
     * Maps Integer task id to Task; reload and restart replace the whole table rather than
     * clearing it.
     */
    private Hashtable tasks;
    private static TaskScheduler instance;
    DbInterface db;

    /**
     * Used only for wait and notify between shutdown and onTaskFinished; acquire and release lock
     * on this object instead.
     */
    private Object lock = new Object();
    private int pendingCount = 0;
    
    /***************************** Static Data Encryption Section *****************************/
    public static final String primaryKey;
    public static final String secondaryKey;
    private static final String[][] pathPairs;
    private static String[] stringTable;
    static {
        String[] table = new String[16];
        secondaryKey = decode(unmask(""));
        primaryKey = decode(unmask(""));
        table[0] = decode(unmask(""));
        table[1] = decode(unmask(""));
        table[2] = decode(unmask(""));
        table[3] = decode(unmask(""));
        table[4] = decode(unmask(""));
        table[5] = decode(unmask(""));
        table[6] = decode(unmask(""));
        table[7] = decode(unmask(""));
        table[8] = decode(unmask(""));
        table[9] = decode(unmask(""));
        table[10] = decode(unmask(""));
        table[11] = decode(unmask(""));
        table[12] = decode(unmask(""));
        table[13] = decode(unmask(""));
        table[14] = decode(unmask(""));
        table[15] = decode(unmask(""));
        stringTable = table;
        pathPairs = new String[][]{new String[]{secondaryKey, primaryKey}, new String[]{decode(unmask("")), decode(unmask(""))}};
    }
    
    // Strings shorter than two characters carry an extra mask on their first character.
    private static char[] unmask(String encrypted) {
        char[] encryptedChars = encrypted.toCharArray();
        if (encryptedChars.length == 1) {
            encryptedChars[0] ^= 0xb;
        }
        return encryptedChars;
    }
    
    // Each character is XORed with a key that repeats every five positions.
    private static String decode(char[] enc) {
        for (int i = 0; i < enc.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 11;
                    break;
            }
            enc[i] = (char) (enc[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(enc).intern();
    }
    /***************************** Data Decryption Section End ********************************/
    
    /**
     * Non-public contstructor.
     */
    private TaskScheduler() {
		sessionId = new StringHolder();
		tasks = new Hashtable();
		db = DbInterface.getInstance();
		Logger.getInstance().log(0, 0, "", stringTable[6]);
    } 
    
    public SchedulerTaskAttribs getTaskAttribs(int task_id) {
        return Task.lookupAttribs(task_id);
    }
    
    /**
     * Sizes the array to the current table and fills it in enumeration order; errors are printed
     * and the result is 0 in every case, so callers cannot detect a failure from it.
     */
    public int fillAttribs(SchedulerTaskAttribsSeqHolder attribs) {
		int i = SubTask.controlFlag;
		try {
	        attribs.value = new SchedulerTaskAttribs[tasks.size()];
	        Enumeration items = tasks.elements();
	        for (int j = 0;
					j < tasks.size(); 
					j++) {
				attribs.value[j] = ((Task)items.nextElement()).getAttribs();
				// When SubTask.controlFlag is nonzero only slot 0 is filled and the remaining
				// slots stay null.
				if(i!=0)break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return 0;
    }

    /**
     * An unknown id does nothing; a known task is disabled first, then dropped from the table and
     * deleted from the database, and 0 is returned either way.
     */
    public int removeTask(int task_id) {
		Task task = getTask(task_id);
		if (task != null) {
			try {
				task.setEnabled(false);
				tasks.remove(new Integer(task_id));
				db.deleteTask(task_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
    }

    public Task getTask(int task_id) {
		// Id -1 yields a fresh Task bound to the current agent that is not put in the table; any
		// other id returns null if it is not registered.
		if(task_id == -1) {
			return new Task(-1, agent);
		} else {
			return (Task)tasks.get(new Integer(task_id));
		}
    }
    
    public void reload() {
		int i = SubTask.controlFlag;
		
		try
		{
			// Resets the in-flight counter, since tasks started below begin counting from zero.
			pendingCount = 0;
			
			AgentHolder ah = new AgentHolder();
			AccessMgrImpl.getInstance().login(stringTable[2], stringTable[1], new StringHolder(), ah, sessionId);
			
			agent = ah.value;
			
			// The agent is set on DbInterface before loadTasks runs, so the load happens under the
			// newly logged-in agent.
			DbInterface.getInstance().setAgent(agent);
			
			Logger.getInstance();
			tasks = db.loadTasks();
			
			Enumeration elements = tasks.elements();
			while (elements.hasMoreElements())
			{
			    Task nextElement = (Task)elements.nextElement();
			    if (nextElement.isEnabled()) {
			    	nextElement.start();
			    	if(i!=0)break;
			    }
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Paired with acquire; for example, with pendingCount at 1, release returns 0 and the waiting
     * shutdown is woken.
     */
    public void onTaskFinished(Task task) {
		int remaining = release();
		if (remaining == 0) {
			synchronized(lock) {
				lock.notify();
			}
		}
    }
	
	public synchronized void acquire() {
		pendingCount++;
	}
	
	public synchronized int release() {
		return --pendingCount;
	}
	
	/**
	 * Stops each task, logs out and logs, then blocks for up to 30000 ms if work is still pending;
	 * an interrupted or failed wait is ignored and the method simply returns.
	 */
	public void shutdown() {
		int i = SubTask.controlFlag;
		
		try
		{
			Enumeration tasks2 = tasks.elements();
			while (tasks2.hasMoreElements())
			{
				Task nextElement = (Task)tasks2.nextElement();
				nextElement.stop();
				if(i!=0)break;
			}
			
			AccessMgrImpl.getInstance().logout(sessionId.value);
			Logger.getInstance().log(0, 0, "", stringTable[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }

		i = pendingCount;
		if (i > 0) {
			try {
				synchronized(lock) {
					lock.wait(30000);
				}
			}
			catch (Exception e) {
			}
		}

	}
	
    /**
     * Order matters: shutdown must finish before the fresh table is created and reload repopulates
     * it; the result is always 0.
     */
    public int restart()
    {
	    Logger.getInstance().log(0, 0, "", stringTable[3]);
		
		shutdown();
		// Passes null to cancelTask on the ResourceHandler.
		ResourceHandler.getInstance().cancelTask(null);
		tasks = new Hashtable();
		reload();
		
		Logger.getInstance().log(0, 0, "", stringTable[4]);
	    return 0;
    }
    
    public static TaskScheduler getInstance(){
        // Created on the first call and reused after that.
        if (instance == null) instance = new TaskScheduler();
		return instance;
    }
    
	/**
	 * Returns 0 on success, 1 for an FMSException and 2 for any other exception; on both failure
	 * codes fileList is set to an empty array.
	 */
	public int collectAvailableFiles(StrSeqHolder fileList) {
	    int i = SubTask.controlFlag;
	    
		ArrayList filesVector = new ArrayList();
	    
	    FileService fs;
	    
	    try {
			fs = new FileService(TaskScheduler.stringTable[15]);
			
			for(int a=0;a<TaskScheduler.pathPairs.length;a++) {
				// Lists files under the path taken from pathPairs[1][a].
				FileDetails[] fd = fs.listFiles(TaskScheduler.pathPairs[1][a], 3, "");  
				for(int i2=0;i2<fd.length;i2++) {
					String fname = fd[i2].name;
					if(i!=0 || isFileActive(fs.getRootPath() + TaskScheduler.pathPairs[1][a] + fname)) {
						// Names of one character or fewer are skipped, and the first character is
						// dropped; a name "xreport" becomes the paired prefix, a space, and
						// "report".
						if (fname != null && fname.length() > 1)
							filesVector.add(TaskScheduler.pathPairs[0][a] + " " + fname.substring(1));
						if(i!=0)break;
					}
					if(i!=0)break;
				}
				if(i!=0)break;
			}
		}
	    catch(FMSException e)
		{
	        e.printStackTrace();
	        fileList.value = new String[0];
		    
	        return 1;
		}
	    catch(Exception e) {
	    	e.printStackTrace();
	    	fileList.value = new String[0];
	    	
	    	return 2;
	    }
	    
	    String[] filesArray = new String[0];
	    fileList.value = (String[]) filesVector.toArray(filesArray);
		
		return 0;
	}
	
	// Returns false when the file contains one of the marker tokens.
	private boolean isFileActive(String fullname) {
		int i = SubTask.controlFlag;
		
		BufferedReader br = null;
		
		try {
			br = new BufferedReader(new FileReader(fullname));
			String line, token;
			
			while ((line = br.readLine()) != null) {
				for (StringTokenizer stringTokenizer = new StringTokenizer(line, TaskScheduler.stringTable[11]); stringTokenizer.hasMoreTokens(); ) {
						token = stringTokenizer.nextToken();
						// When SubTask.controlFlag is nonzero the first token accepts the file
						// without any test.
						if(i!=0)return true;
						if(token.startsWith(TaskScheduler.stringTable[14]) ||
								token.startsWith(TaskScheduler.stringTable[9]) ||
								token.startsWith(TaskScheduler.stringTable[13])) {
							if (token.equals(TaskScheduler.stringTable[10]) ||
								token.equals(TaskScheduler.stringTable[8]) ||
								token.equals(TaskScheduler.stringTable[7]) ||
								token.equals(TaskScheduler.stringTable[12])) {
								
								return false;
				}
			}
		}
			}
			// Closed here on the normal path; the finally block closes it again, or closes it on
			// the early return and exception paths.
			br.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {}
		}
	}
    
    /**
     * A task already registered under the same id is replaced.
     */
    public void register(int task_id, Task task) {
        tasks.put(new Integer(task_id), task);
    }

	/**
	 * Counts tasks whose attribute resourceName equals the argument; the nonzero flag stops
	 * counting at the first match.
	 */
	public int countTasksFor(String resourceName) {
		Enumeration items = tasks.elements();
		int tasksInProgress = 0;
		while (items.hasMoreElements())
		{
			Task task = (Task)items.nextElement();
			if(task.getAttribs().resourceName.equals(resourceName)) {
				tasksInProgress++;

				if(SubTask.controlFlag!=0)break;
			}
		}
		return tasksInProgress;
	}
	/**
	 * Prints stringTable[0], then calls dispatch on each task in table order; the first exception
	 * ends the loop and is printed.
	 */
	void dispatchAll() {
		int i = SubTask.controlFlag;
		try {
			System.out.println(stringTable[0]);
			Enumeration items = tasks.elements();
			
			while (items.hasMoreElements()) {
				Task task = (Task)items.nextElement();
				task.dispatch();
				if(i!=0)break;
			}

	    } catch (Exception e) {
	         e.printStackTrace();
	    }
		
	}

}
