/*
 * ResourceHandler grants resources to subtasks one holder at a time: it keeps the subtasks that
 * hold a resource and, for each holder, a queue of subtasks waiting behind it. submit asks
 * findConflict whether an active subtask clashes with the new one; with no clash the subtask
 * becomes active, otherwise it joins the clashing holder's queue. release drops a holder and moves
 * the head of its queue either into the active list or behind another clashing holder, taking the
 * rest of the queue along. conflicts treats two subtasks as clashing when their resource names
 * match or their serial parameters point at the same link or port.
 */
package se.elnolia.sea.webrasc.mursula.scheduler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;

public class ResourceHandler {
	
	/**
	 * The subtasks that currently hold a resource, in the order they were activated; findConflict
	 * scans them in this order.
	 */
	private Vector activeTasks;
	/**
	 * Maps an active SubTask to the List of SubTasks waiting on it, oldest first, because release
	 * takes index 0 first.
	 */
	private Hashtable waitingQueues;
	
	/**
	 * Set by cancelTask(null); from then on release returns at once.
	 */
	private boolean closed = false;
	
	Logger logger;
	
	private static ResourceHandler instance = null;
	
    /***************************** Static Data Encryption Section *****************************/
    private static String[] stringTable;
    static {
        // Decoded once, at class load; entries 0 and 1 serve normalizeName, and entries 2 to 4 are
        // the log texts of submit, findConflict and release.
        String[] table = new String[5];
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        stringTable = table;
    }
    
    // Each character is XORed with a key that repeats every five positions.
    private static String decode(String encrypted) {
        // XOR with the same key undoes itself, so running a result through decode again gives back
        // the input.
        char[] encryptedChars = encrypted.toCharArray();
        for (int i = 0; i < encryptedChars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 113;
                    break;
            }
            encryptedChars[i] = (char) (encryptedChars[i] ^ key);
        }
        return new String(encryptedChars).intern();
    }
    /***************************** Data Decryption Section End ********************************/
	
	/**
	 * Default constructor.
	 * Initialize instance variables.
	 */
	private ResourceHandler() {
		try {
			activeTasks = new Vector();
			waitingQueues = new Hashtable();
			logger = Logger.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Singleton implementation
	 */
	public static ResourceHandler getInstance() {
		if (instance == null)
			instance = new ResourceHandler();
		return instance;
	}
	
    /**
     * Takes every waiting subtask of the task out of all queues, while its active subtasks keep
     * their resources; a null task marks this handler closed and puts a new instance in its place.
     */
    public synchronized void cancelTask(Task task) {
		int i = SubTask.controlFlag;
		
		try {
			if (task == null) {
				closed = true;
				activeTasks = null;
				waitingQueues = null;
				instance = new ResourceHandler();
			}
			
			Enumeration queues = waitingQueues.keys();
	        while (queues.hasMoreElements())
	        {
	        	Object activeSubTask = queues.nextElement();
	        	List waitingTasks = (List)waitingQueues.get(activeSubTask);
	        	
	        	List exclude = new LinkedList();
				if(i!=0)return;
	        	Iterator iter = waitingTasks.iterator();
	        	while (iter.hasNext()) {
	        		SubTask paused = (SubTask)iter.next();
	        		if (paused.getTask() != task)
	        			exclude.add(paused);
	        	}
	        	// The key already exists, so put only swaps the value and leaves the running key
	        	// enumeration valid.
	        	waitingQueues.put(activeSubTask, exclude);
				if(i!=0)break;
	        }
		
		} catch (Exception e) {
			logger.log(0, 1, "", "" + e);
		}
    }
    
    /**
     * Returns true when the subtask is activated at once and false when it is queued behind the
     * first clashing active subtask.
     */
    public synchronized boolean submit(SubTask subTask) throws Exception {
    	
		SubTask activeSubTask = findConflict(subTask);
		
	    if (activeSubTask == null) {
	        subTask.setResumed(false);
	        activeTasks.add(subTask);
	        logger.log(subTask.getId(), 0, subTask.getResourceName(), ResourceHandler.stringTable[2]);
	        
	        return true;
	    } else {    	
	    	List waitingTasks = (List)waitingQueues.get(activeSubTask);
	        
	    	if (waitingTasks == null)
	    		waitingTasks = new LinkedList();
	    	
	        waitingTasks.add(subTask);
	        waitingQueues.put(activeSubTask, waitingTasks);
	        subTask.getTask().markWaiting();
	        subTask.setState(1);
	    }
		
	    return false;
	}
    
    /**
     * Any exception thrown while comparing is logged and ends the scan with null, so the subtask
     * is handled as conflict-free.
     */
    private SubTask findConflict(SubTask subTask) {
		int i = SubTask.controlFlag;
		try {
			for(int l = 0; l<activeTasks.size(); l++) {
				SubTask activeSubTask = (SubTask)activeTasks.elementAt(l);
				if(i!=0)break;
			 if (conflicts(subTask, activeSubTask))
			{
			    logger.log(subTask.getId(), 2, subTask.getResourceName(), ResourceHandler.stringTable[4]);
			    return activeSubTask;
			}
			}
	    }
	    catch (Exception e){
	        logger.log(subTask.getId(), 2, subTask.getResourceName(), "" + e);
	    }
	    return null;
	}
    
	public synchronized void release(SubTask subTask) {
		if (closed)
			return;
		
		activeTasks.remove(subTask);
		
		List waitingTasks = (List)waitingQueues.get(subTask);
		if (waitingTasks == null) { 
			return;
		}
		// Example: A holds the resource with queue [B, C]. On release(A), B is taken from the
		// head; if nothing active clashes with B, B becomes active and inherits [C] as its own
		// queue.
		if (waitingTasks.size() > 0) {
			SubTask activeSubTask = (SubTask)waitingTasks.get(0);
			waitingTasks.remove(activeSubTask);
			
			SubTask conflictingSubTask = findConflict(activeSubTask);
			
			if (conflictingSubTask == null) {
				waitingQueues.remove(subTask);
				waitingQueues.put(activeSubTask, waitingTasks);
				activeSubTask.setResumed(true);
				activeTasks.add(activeSubTask);
				if (SubTask.controlFlag == 0)
					return;
			}
			// B clashes with an active X, so B and then C go to the end of X's queue.
			waitingTasks = (List)waitingQueues.get(conflictingSubTask);
			
			if (waitingTasks == null)
				waitingTasks = new LinkedList();
			
			waitingTasks.add(activeSubTask);
			// remove hands back A's list, which no longer holds B, so C is not added twice.
			waitingTasks.addAll((List)waitingQueues.remove(subTask));
			waitingQueues.put(conflictingSubTask, waitingTasks);
			
			logger.log(subTask.getId(), 0, subTask.getResourceName(), ResourceHandler.stringTable[3]);
		}
	}
	
	private synchronized boolean conflicts(SubTask subTask1, SubTask subTask2) throws Exception {
		String status1 = subTask1.getResourceName();
		String status2 = subTask2.getResourceName();
		
		// Only the first name is trimmed: " COM1" against "COM1" clashes, while "COM1" against "
		// COM1" falls through to the serial check.
		if (status1.trim().equals(status2)) {
			return true;
		}
		
		SerialParameters sp1 = subTask1.getSerialParameters();
		SerialParameters sp2 = subTask2.getSerialParameters();
		
		if (sp1 == null || sp2 == null)
			return false;
		
		int intf2 = sp2.getDeviceType();
		
		// Types 1 and 2 compare by link address, 3 and 4 by sync port name and number, and 5 by
		// async port name and number. Example: type 3 on port "A" number 2 against type 4 on "A"
		// number 2 clashes; number 3 does not.
		switch (sp1.getDeviceType()) {
			case 1:
			case 2:
				if (intf2 == 1 ||
					intf2 == 2)
					return sp1.getLinkAddress().trim().equals(sp2.getLinkAddress().trim());
				break;
			case 3:
			case 4:
				if (intf2 == 3 ||
					intf2 == 4){
					String port1 = normalizeName(sp1.getSyncPort());
					String port2 = normalizeName(sp2.getSyncPort());
					
					if (port1.trim().equals(port2.trim()))
						return sp1.getSyncPortNumber() == sp2.getSyncPortNumber();
                }
				break;
			case 5:
				if (intf2 == 5) {
					String port1 = normalizeName(sp1.getAsyncPort());
					String port2 = normalizeName(sp2.getAsyncPort());
				
					if (port1.trim().equals(port2.trim()))
						return sp1.getAsyncPortNumber() == sp2.getAsyncPortNumber();
                }
				break;
		}
		return false;
	}
    
	/**
	 * A name equal to stringTable[0] after trimming counts as stringTable[1], so both refer to the
	 * same port; every other name is kept as is.
	 */
	private static String normalizeName(String name) {
		if (name.trim().equals(stringTable[0]))
			return stringTable[1];
		else
			return name;
	}
}
