package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import se.elnolia.sea.util.Converter;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.b.DBException;
import se.elnolia.sea.webrasc.bpproxy.a.DirNameInfo;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.ConnectionException;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.TopLevelMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.bpproxy.parser.BaseHParser;
import se.elnolia.sea.webrasc.bpproxy.f.AtagEntry;
import se.elnolia.sea.webrasc.bpproxy.f.DataException;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.CommandException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirRange;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;

public class DirectoryMO extends BPMO implements TopLevelMO, Runnable {
	
	// ------------- Constants -------------
	public static final byte STATUS_ACTIVE = 1;
	public static final byte STATUS_FULL   = 4;
	
	public static final byte LEVEL_ONE   = 1;
	public static final byte LEVEL_TWO   = 2;
	public static final byte LEVEL_THREE = 3;
	
	public static final byte STATUS_NONE = 0;

    // predefined names, reserved for system use
    public static final ArrayList<String> RESERVED_NAMES;

    public static Comparator<String> NAME_COMPARATOR;

    private DirectoryEntry rootEntry;
    private DirLock currentLock;

    // watchdog for detecting lock "leaks"
    private int lockTimeoutSeconds = 10;  // timeout for holding lock
	private boolean timedOut;             // watchdog state flag
	private Thread watchdogThread;        // watchdog thread, also used as monitor lock object
	private Thread lockOwner;             // thread currently holding the lock
	
	private LinkedList<Thread> lockWaiters;  // queue of threads waiting for the lock

    private static DirectoryInfo defaultInfo;  // used by storeDirectory() in checkRename()
    private boolean initialized = false;

    // when set, loops stop after their first pass
    public static boolean traceMode;

    private static final String[] STRINGS = {unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")),
            unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars("")),
            unmask(toMaskedChars(""))};
	
	// ------------- Static initialization -------------
	static {
		RESERVED_NAMES = new ArrayList<String>();
		RESERVED_NAMES.add(unmask(toMaskedChars("")));
		RESERVED_NAMES.add(unmask(toMaskedChars("")));
		RESERVED_NAMES.add(unmask(toMaskedChars("")));
		RESERVED_NAMES.add(unmask(toMaskedChars("")));
        NAME_COMPARATOR = new NameComparator();
        defaultInfo = new TempDirInfo();
    }  // end static initialization block
	
	// ------------- Constructors and methods -------------
	public DirectoryMO() {
		rootEntry = new DirectoryEntry();  // empty dummy entry as top-level parent
		lockWaiters = new LinkedList<Thread>();
		watchdogThread = new Thread(this, STRINGS[53]);
		watchdogThread.setDaemon(true);
		watchdogThread.start();
	}
 
	/**
	 * Try to lock this MO for updates.<br>
	 * Wait until the lock can be obtained.
	 * @return Lock object, must be provided later for read/write access
     * or releasing the lock.
	 * If a lock is already active (owned by another thread),
	 * this routine will suspend until the lock is released.
	 * @exception CommandException In case the wait is interrupted.
	 */
	public synchronized DirLock acquireLock() throws CommandException {
		Thread thread = Thread.currentThread();
		if (lockOwner == thread) {  // reentrant call from the owning thread
			wakeWatchdog();
			return currentLock;
		} // endif

		if ((lockOwner != null) || (lockWaiters.size() > 0)) {
			lockWaiters.addLast(thread);  // join lock queue at end
			do {
				try {
					wait();
				} catch (InterruptedException ie) {
					lockWaiters.remove(thread);
					notifyAll();
					String message = STRINGS[52];
					Report.log(null, 5701632, this, STRINGS[51], 0, message);
					throw new CommandException(9, message);
				} // end try
			} while (lockOwner != null || lockWaiters.getFirst() != thread); // loop until own turn reached and lock free
			lockWaiters.remove(thread);
		} // endif

		lockOwner = thread;
        currentLock = new DirLock();
		wakeWatchdog();  // must reset watchdog timeout here since lock is now active
		return currentLock;
	}
	
	/**
	 * Releases the lock.
	 * If <em>lock</em> does not match the current lock, nothing happens.
	 */
	public synchronized void releaseLock(DirLock lock) {

		try { checkHeld(lock, STRINGS[43]); }
		catch (CommandException ce) {  // trying to release wrong lock instance
			return;  // exception was traced already
		} // end try

		currentLock = null;
		lockOwner = null;

		if (lockWaiters.size() > 0) {  // only if anyone else is waiting
			try {
				notifyAll();
			} catch (Exception e) {
				String message = STRINGS[44];
				Report.log(null, 5701632, this, STRINGS[43], message);
			} // end try
		} // endif
	}  // end releaseLock
	
	/**
	 * Watchdog thread body: releases a lock held longer than the timeout.
	 */
	public void run() {
		boolean traceEnabled = traceMode;
		while (watchdogThread != null) {
		    try {
		    	synchronized (watchdogThread) {
		    		timedOut = true;
		    		watchdogThread.wait(lockTimeoutSeconds * 1000);
		    	} // close synchronized
		    } catch (InterruptedException ie) {
		    	// ignored, the flag check below decides
		    } // end try

		    // "timedOut" stays set unless wakeWatchdog() cleared it,
		    // we must also check if the lock is used
		    synchronized(this) {
		    	if (timedOut && (currentLock != null)) {  // timed out and lock active
		    		releaseLock(currentLock);  // free the active lock
		    		String message = STRINGS[0] + lockTimeoutSeconds + STRINGS[2];
		    		Report.log(null, 5701632, this, STRINGS[1], message);
		    	} // endif
		    } // close synchronized

		    if (traceEnabled) {
		    	break;
		    }
		} // end while
	}  // end run()
	
	/**
	 * Reset the watchdog clock.
	 */
	protected void wakeWatchdog() {
		synchronized (watchdogThread) {
			timedOut = false;
			watchdogThread.notify();
		} // end synchronized
	}  // end wakeWatchdog

	/**
	 * Check if the lock is held by any thread.
	 */
    public synchronized boolean isLocked() {
		return lockOwner != null;
	}  // end isLocked
	
	/**
	 * Checks if the lock is held.<br>
	 * If not, it is traced out and an exception is thrown.
	 * @param lock Instance to check against,
     * @param method for tracing purposes only
	 * @exception CommandException In case the lock is not held.
	 */
	protected void checkHeld (Object lock, String method) throws CommandException {

		String message;

		if (lock == null) {
			message = STRINGS[3];
			Report.log(null, 5701632, this, method, 0, message);
			throw new CommandException(10, message);
		} // endif
		if (currentLock == null) {
			message = STRINGS[4] + STRINGS[8] + lock;
			Report.log(null, 5701632, this, method, message);
			throw new CommandException(10, message);
		} // endif
		if (currentLock != lock) {
			message = STRINGS[5] + STRINGS[7] + currentLock + STRINGS[6] + lock;
			Report.log(null, 5701632, this, method, message);
			throw new CommandException(10, message);
		} // endif
	}  // end checkHeld

	/**
	 * Called from the agent before it is closed down.
	 */
	@Override
	public void shutdown() throws MibException
	{
		super.shutdown();
		watchdogThread = null;  // lets the watchdog loop end
	}      

	/**
	 * Called from the agent/server.
	 */
    public void applyProxy(BPProxy proxy) throws AttributeException {
		setProxy(proxy);
		
		if (watchdogThread != null) {
			watchdogThread.setName(STRINGS[50] + proxy.getName());
		}
	}  // end applyProxy

    public void applyProxyParsed(BPProxy proxy, BaseHParser p)  throws AttributeException {
        applyProxy(proxy);
	}  // end applyProxyParsed

    private void ensureInitialized() {
        if (initialized) {
            return;
        }

        try {
            if (bpProxy.getDirHandler().findTagEntries("", "", true, false).size() > 0) {
                bpProxy.getDirHandler().resetTable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initialized = true;
    }

	/**
	 * Query handling.
	 */
    @Override
    public AttVal[] handleQuery(String[] query) throws AttributeException {
        boolean traceEnabled = traceMode;

        try {
            if (!initialized) {
                ensureInitialized();
            } // endif

            if (query.length > 0) {
                if (query[0].equals(STRINGS[34])) {
                    boolean retrieveName = (query.length == 2) && STRINGS[31].equals(query[1]);

                    if (retrieveName && !bpProxy.getDirHandler().hasStartupData()) {
                        return new AttVal[0];
                    } // endif

                    bpProxy.getDirHandler().resetTable();
                    HashMap<String, String> canNameMap = new HashMap<String, String>();

                    CANInfo[] canInfos = listCanInfos(true, null, new String[0], true);
                    for (int c = 0; c < canInfos.length; c++) {
                        int valueLength = canInfos[c].getValue().length();
                        if (traceEnabled) break;
                        if (valueLength > 0 && canInfos[c].getName().length() > 0) {
                            canNameMap.put(canInfos[c].getValue(), canInfos[c].getName());
                        }
                    }

                    try {
                        bpProxy.getDirHandler().storeCanNames(canNameMap);
                    } catch (DBException dbe) {
                        return new AttVal[] {AttributeUtils.create(STRINGS[33], dbe.getMessage())};
                    }

                    if (!retrieveName) {
                        // continue with the tag entry listing below
                        query = new String[] {STRINGS[35], "", "", STRINGS[19]};
                    } // endif
                } // endif

                if (query[0].equals(STRINGS[35])) {
                    String name = query.length > 1 ? query[1] : "";
                    String filter = query.length > 2 ? query[2] : "";
                    boolean fictive = query.length > 3 ? query[3].equals(STRINGS[19]) : false;
                    boolean active = query.length > 4 ? !query[4].equals(STRINGS[32]) : true;

                    Collection col = bpProxy.getDirHandler().findTagEntries(name, filter, fictive, active);
                    AttVal[] collected = new AttVal[col.size() * 2];
                    int i = 0;
                    for (Object item : col) {
                        AtagEntry entry = (AtagEntry) item;
                        collected[i++] = AttributeUtils.create("" + entry.state, "");
                        if (traceEnabled) return collected;
                        collected[i++] = AttributeUtils.create(entry.tag, entry.label);
                        if (traceEnabled) break;
                    }
                    return collected;
                }
                if (query[0].equals(STRINGS[30])) {
                    bpProxy.getDirHandler().clearAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AttVal[0];
    }	

    /**
     * Update handling.
     */
    @Override
    public ErrorInfo[] handleUpdate(AttVal[] attVals) throws AttributeException {
    	boolean traceEnabled = traceMode;

        if (attVals.length == 0) {
            return null;
        } // endif
        if (!initialized) {
            ensureInitialized();
        } // endif

        if (attVals[0].name.equals(STRINGS[79])) {
            ArrayList<String> canList = new ArrayList<String>();
            ArrayList<AtagEntry> atagList = new ArrayList<AtagEntry>();

            for (int i = 1; i < attVals.length; i++) {
            	boolean isCan = attVals[i].name.equals(STRINGS[78]);

            	if (isCan) {
                    canList.add(attVals[i].value);
                } else {
                    atagList.add(new AtagEntry(
                        attVals[i].name, attVals[i].value, AtagEntry.stateActive));
                }  // endif

                if (traceEnabled) break;
            } // end for

            String[] canArray = new String[canList.size()];
            canList.toArray(canArray);

            AtagEntry[] tagArray2 = new AtagEntry[atagList.size()];
            atagList.toArray(tagArray2);

            bpProxy.getDirHandler().updateCans(canArray);
            bpProxy.getDirHandler().insertTagEntries(tagArray2, false, false);
            if (!traceEnabled) {
                return null;
            }
        }
        if (attVals[0].name.equals(STRINGS[77])) {
            bpProxy.getDirHandler().resetTable();
            AtagEntry[] atagArray = new AtagEntry[attVals.length / 2];

            int i = 0;
            String idleState = "" + AtagEntry.stateIdle;
            for (int c = 0; c < atagArray.length; c++) {
                if (attVals[i++].value.equals(idleState)) {
                    atagArray[c] = new AtagEntry(attVals[i].name, attVals[i++].value, AtagEntry.stateIdle);
                } else {
                    atagArray[c] = new AtagEntry(attVals[i].name, attVals[i++].value, AtagEntry.stateActive);
                }
                if (traceEnabled) break;
            }

            int inserted = bpProxy.getDirHandler().insertTagEntries(atagArray, true, false);
            if (inserted < atagArray.length) {
                return new ErrorInfo[] {new ErrorInfo("" + inserted, -1, new String[0])};
            }
            return null;
        }
        return null;
    }
	
	/**
	 * Store a value instance with an arbitrary key,
	 * replacing an existing entry.
	 *
	 * @param lock The active lock returned by <em>acquireLock()</em>.
	 * @param key The key to be used.
	 * @param info The value to be stored, must not be null.
	 * @return The value returned by the directory entry.
	 * @exception CommandException In case of any problems, see actual error code.
	 */
	public synchronized DirectoryInfo storeDirectory(DirLock lock, String key, DirectoryInfo info) throws CommandException {
		
        checkHeld(lock, STRINGS[74]);
		wakeWatchdog();

		if (info == null) {
			String message = STRINGS[75];
			Report.log(null, 5701632, this, STRINGS[74], 0, message);
			throw new CommandException(6, message);
		} // endif

        boolean checkWildcard = !(info instanceof DirectoryInfoDummy);

        byte[] intKey = parseDirectoryKeyChecked(key, checkWildcard);  
		return rootEntry.store(key, intKey, 0, info);
	}  // end storeDirectory
	
	
	/**
	 * Retrieve a value instance from an arbitrary key,
	 * like <em>findDirectoryInfo</em>, but with lock check.
	 *
	 * @param lock The active lock returned by <em>acquireLock()</em>.
	 * @param key The key to be used.
	 * @exception CommandException In case of any problems.
	 */
	public synchronized DirectoryInfo loadDirectory(DirLock lock, String key) throws CommandException {

        checkHeld(lock, STRINGS[80]);
        wakeWatchdog();

        return rootEntry.load(key, parseDirectoryKey(key), 0);
	}  // end loadDirectory


    /**
     * Check whether a rename operation can be performed on directory entries.
     *
     * @param lock The active lock.
     * @param sourceKey Key of the existing directory, may be empty.
     * @param targetKey Key of the new directory, may be empty.
     * @return An ErrorInfo object if a check failed, null otherwise.
     */
    public synchronized ErrorInfo checkRename(DirLock lock, String sourceKey, String targetKey) {

		String message;
		DirectoryInfo sourceInfo = null;
        String header = STRINGS[70];
        int errorCode = 8024;
        String[] affected = new String[0];

		try { 
			checkHeld(lock, STRINGS[68]);
			wakeWatchdog();
		} catch (CommandException ce) {  // lock is not active
			message = STRINGS[62];
			Report.log(null, 5701632, null, STRINGS[68], message);
	        return new ErrorInfo(message, 8023, affected);
		} // end try

        if ((sourceKey != null) && (sourceKey.length() != 0)) {
            affected = new String[1];
            affected[0] = sourceKey;
            if ((targetKey == null) || (targetKey.length() == 0)) {
                try {
                    if (hasDirectory(sourceKey)) {  // will throw exception if invalid sourceKey
                        DirectoryEntry existingEntry = rootEntry.findEntry(parseDirectoryKey(sourceKey), 0);
                        if ((existingEntry == null) || !existingEntry.enabled) {
                            return null;
                        } // endif
                        message = STRINGS[65] + sourceKey;
                        errorCode = 8106;
                    } else {
                        message = STRINGS[63] + sourceKey;
                        errorCode = 8016;
                    } // endif
                } catch (CommandException ce) {
                    message = STRINGS[66] + sourceKey;
                    errorCode = 8017;
                } // end try
                return new ErrorInfo(message, errorCode, affected);
            } // endif

            if (sourceKey.equals(targetKey)) {
                try {
                    if (hasDirectory(sourceKey)) {
                        return null;
                    } // endif
                    message = STRINGS[71] + sourceKey;
                    errorCode = 8018;
                } catch (CommandException ce) {
                    message = STRINGS[58] + sourceKey;
                    errorCode = 8019;
                } // end try
                return new ErrorInfo(message, errorCode, affected);
            } // endif

            try {
                sourceInfo = loadDirectory(lock, sourceKey);
            } catch (CommandException ce) {
                switch (ce.getCode()) {
                    case 5:
                        header = STRINGS[67] + sourceKey;
                        errorCode = 8020;
                        break;
                    case 7:
                        header = STRINGS[73] + sourceKey;
                        errorCode = 8021;
                        break;
                    case 11:
                        header = STRINGS[60] + sourceKey;
                        errorCode = 8022;
                        break;
                    default:
                        break;
                } // end switch
                return new ErrorInfo(header, errorCode, affected);
            } // end try
        } else if ((targetKey == null) || (targetKey.length() == 0)) {
            return null;
        } // endif

        affected = new String[1];
        affected[0] = targetKey;
        ErrorInfo result = null;
        try {
            // store a temporary entry at the target to check it
            storeDirectory(lock, targetKey, defaultInfo);
            try {
                loadDirectory(lock, targetKey);
            } catch (CommandException ce) {
                result = new ErrorInfo(header, errorCode, affected);
            } // end try
        } catch (CommandException ce) {
            switch (ce.getCode()) {
                case 0:
                    header = STRINGS[57] + targetKey;
                    errorCode = 8025;
                    affected = ce.getAffected();
                    break;
                case 1:
                    header = STRINGS[72] + targetKey;
                    errorCode = 8028;
                    affected = ce.getAffected();
                    break;
                case 2:
                    header = STRINGS[69] + targetKey;
                    errorCode = 8029;
                    affected = ce.getAffected();
                    break;
                case 3:
                    header = STRINGS[61] + targetKey;
                    errorCode = 8026;
                    affected = ce.getAffected();
                    break;
                case 4:
                    header = STRINGS[64] + targetKey;
                    errorCode = 8027;
                    affected = ce.getAffected();
                    break;
                case 7:
                    header = STRINGS[73] + targetKey;
                    errorCode = 8076;
                    break;
                default:
                    break;
            } // end switch
            result = new ErrorInfo(header, errorCode, affected);
        } // end try

        if (sourceInfo != null) {
            try {
                storeDirectory(lock, sourceKey, sourceInfo);
            } catch (CommandException ce) {
                result = new ErrorInfo(STRINGS[59], 8024, new String[0]);
            } // end try
        } // endif
		
		return result;
	}  // end checkRename

	
	/**
	 * Performs a rename operation on directory entries.
	 * @param lock The active lock.
	 * @param sourceKey Key of the existing directory, may be empty.
	 * @param targetKey Key of the new directory, may be empty.
	 * @param newInfo The new value object to be used, must not be null.
	 * @exception CommandException In case of any problems.
	 */
	public synchronized void renameDirectory(DirLock lock, String sourceKey, String targetKey, DirectoryInfo newInfo)
			throws CommandException {
		renameDirectoryWithInfo(lock, sourceKey, targetKey, null, newInfo);
    }  // end renameDirectory

	public synchronized void renameDirectoryWithInfo(DirLock lock, String sourceKey, String targetKey, DirNameInfo nameInfo, DirectoryInfo newInfo)
			throws CommandException {

        checkHeld(lock, STRINGS[76]);
		wakeWatchdog();
		
		if (newInfo == null) {
			String message = STRINGS[75];
			Report.log(null, 5701632, this, STRINGS[76], 0, message);
			throw new CommandException(6, message);
		} // endif
		
		if ((sourceKey == null) || (sourceKey.length() == 0)) {
			if ((targetKey == null) || (targetKey.length() == 0)) {
				return;
			} // endif
			storeDirectory(lock, targetKey, newInfo);

            if (nameInfo != null) {
                nameInfo = new DirNameInfo(targetKey, nameInfo.getType(), nameInfo.getValue(), nameInfo.isFlagSet());
                saveNameInfo(nameInfo);
            } // endif
            return;
		} // endif
		if ((targetKey == null) || (targetKey.length() == 0)) {  // delete sourceKey only
			loadDirectory(lock, sourceKey);  // OK if no exception is thrown
            deleteDirectory(sourceKey);
			return;
		} // endif
		if (sourceKey.equals(targetKey)) {  // just replace name info
            if (nameInfo != null) {
                saveNameInfo(new DirNameInfo(targetKey, nameInfo.getType(), nameInfo.getValue(), nameInfo.isFlagSet()));
            } // endif
			return;
		} // endif

		loadDirectory(lock, sourceKey);  // OK if no exception is thrown
        storeDirectory(lock, targetKey, newInfo);
        DirNameInfo aliasInfo = findNameInfo(sourceKey);
        if (aliasInfo != null) {
            deleteDirectory(sourceKey);
        } // endif
		if (nameInfo == null) {
			if (aliasInfo == null) {
				return;
			} // endif
            nameInfo = new DirNameInfo(targetKey, aliasInfo.getType(), aliasInfo.getValue(), aliasInfo.isFlagSet());
            saveNameInfo(nameInfo);
            return;
		} // endif
        saveNameInfo(new DirNameInfo(targetKey, nameInfo.getType(), nameInfo.getValue(), nameInfo.isFlagSet()));
	}  // end renameDirectoryWithInfo

	
	/**
	 * Delete the name info of a directory entry.
	 * @param key The directory to delete.
	 * @exception CommandException In case of any problems.
	 */
    public void deleteDirectory(String key) throws CommandException {
        if (key == null) {
            String message = STRINGS[25];
            Report.log(null, 5701632, this, STRINGS[23], 0, message);
            throw new CommandException(7, message);
        }  // end if
        key = key.trim();
        try {
            bpProxy.getDirHandler().deleteNameInfo(key);
        } catch (DataException ex) {
            String message = STRINGS[24] + key + STRINGS[22];
            message = message + ex.toString();
            Report.log(null, 5701632, this, STRINGS[23], 0, message);

            Object cause = ex.getNested();
            String[] affected = {key};
            if ((cause != null) && (cause instanceof ConnectionException)) {
                throw new CommandException(9, message, affected, (ConnectionException) cause);
            }
            throw new CommandException(9, message, affected, ex);
        }
    }

	
	/**
	 * Save name info for a directory entry.<br>
	 * Any old data for this key will be replaced.
	 * 
	 * @param info The name info and additional data.
	 * @exception CommandException In case of any problems.
	 */
    public void saveNameInfo(DirNameInfo info) throws CommandException {

        if (info == null) {
            String message = STRINGS[48];
            Report.log(null, 5701632, this, STRINGS[47], 0, message);
            throw new CommandException(6, message);
        }  // end if

        String key = info.getKey();
        DirNameInfo old  = findNameInfo(key);
        if ((old != null) && old.equals(info)) {
            return;  // the new info equals old content, so nothing to do
        } // endif

        DirectoryInfo dinfo = null;
        if (info.needsCheck()) {
            dinfo = findDirectoryInfo(key);
        } // endif
        if ((dinfo != null) && (dinfo.getLevel() == LEVEL_ONE)) {
            ExtensionMO oldExtension = bpProxy.getExtensionMgr().findExtension(key);
            if (oldExtension != null) {
                try {
                    if (oldExtension.getAttribute(STRINGS[45]).value.equals(STRINGS[18])) {
                        return;
                    } // endif
                } catch (AttributeException ae) {
                    String message = STRINGS[49] + key;
                    throw new CommandException(9, message, new String[0], ae);
                }
            } // endif
        } // endif

        try {
            bpProxy.getDirHandler().saveNameInfo(info);
        } catch (DataException ex) {
            String message = STRINGS[46];
            message = message + ex.toString();
            Report.log(null, 5701632, this, STRINGS[47], 0, message);

            Object cause = ex.getNested();
            String[] affected = {info.getKey()};
            if ((cause != null) && (cause instanceof ConnectionException)) {
                throw new CommandException(9, message, affected, (ConnectionException) cause);
            }
            throw new CommandException(9, message, affected, ex);
        }  // end try
    }  // end saveNameInfo

	
	/**
	 * Look for the name info of a directory key.
	 * 
	 * @param key The directory or short number.
	 * @return The name info, or null if absent or on database problems.
	 * @exception CommandException If the key is null.
	 */
    public DirNameInfo findNameInfo(String key) throws CommandException {

        if (key == null) {
            String message = STRINGS[25];
            Report.log(null, 5701632, this, STRINGS[54], 0, message);
            throw new CommandException(7, message);
        }  // end if

        key = key.trim();

        try {
            if (!bpProxy.getDirHandler().hasNameInfo(key)) {
                return null;
            } // else
            return bpProxy.getDirHandler().loadNameInfo(key);
        } catch (DataException ex) {
            String message = STRINGS[55];
            message = message + ex.toString();
            Report.log(null, 5701632, this, STRINGS[54], 0, message);
        } // end try

        return null;
    }  // end findNameInfo
	

	/**
	 * Set a new name value for directory entry,
	 * preserving other fields of same entry.
	 * @param key The current directory key.
	 * @param name The name or value, may contain any string.
	 */
	public void setDirectoryName(String key, String name) throws CommandException {

		DirNameInfo old = findNameInfo(key);
        DirNameInfo value;
		if (old == null) {
            value = new DirNameInfo(key, (short) 26113, name, false);
		} else {
            value = new DirNameInfo(key, old.getType(), name, old.isFlagSet());
		} // endif
		saveNameInfo(value);
	}  // end setDirectoryName

	
	/**
	 * Return directory mapping name or value.
	 * @param key The directory key.
	 * @return The name or value, not null.
	 */
	public String getDirectoryValue(String key) throws CommandException {
		
		DirNameInfo old = findNameInfo(key);
		String name = "";
		if (old != null) {
			name = old.getValue();
		} // endif
		if (name == null) {
			name = "";
		} // endif
		return name;
	}  // end getDirectoryValue

	
	/**
	 * Synonym for <em>setDirectoryName</em>.
	 */
	public void updateDirectoryName(String key, String name) throws CommandException {
		
        setDirectoryName(key, name);
	}  // end updateDirectoryName

	
	/**
	 * Synonym for <em>getDirectoryValue</em>.
	 */
	public String fetchDirectoryName(String key) throws CommandException {
		
		return getDirectoryValue(key);
	}  // end fetchDirectoryName

    /**
	 * Set a new flag value for directory entry,
	 * preserving other fields of same entry.
	 * @param key The current directory key.
	 * @param flag The flag value as a boolean.
	 */
	public void setDirectoryFlag(String key, boolean flag) throws CommandException {

		DirNameInfo old = findNameInfo(key);
        DirNameInfo value;
		if (old == null) {
            value = new DirNameInfo(key, (short) 26113, "", flag);
		} else {
            value = new DirNameInfo(key, old.getType(), old.getValue(), flag);
		} // endif
		saveNameInfo(value);
	}  // end setDirectoryFlag

	
	/**
	 * Return the flag of a directory entry.
	 * @param key The directory key.
	 * @return The flag state, false if entry is absent.
	 */
	public boolean isDirectoryFlagSet(String key) throws CommandException {
		
		DirNameInfo old = findNameInfo(key);
		if (old == null) {
			return false;
		} // endif
		return old.isFlagSet();
	}  // end isDirectoryFlagSet

	
	/**
	 * Set the flag from its text representation.
	 * @param key The current directory key.
	 * @param value The new value for the flag as a String.
	 */
	public void setDirectoryMode(String key, String value) throws CommandException {

		if (value == null) {
			value = STRINGS[18];
		} // endif
		if (value.equals(STRINGS[19])) {
			setDirectoryFlag(key, true);
			if (!traceMode) {
				return;
			} // endif
		} // endif
		setDirectoryFlag(key, false);
	}  // end setDirectoryMode

	
	/**
	 * Return the flag of a directory entry as text.
	 * @param key The directory key.
	 */
	public String getDirectoryFlagText(String key) throws CommandException {
		
		return isDirectoryFlagSet(key) ? STRINGS[19] : STRINGS[18];
	}  // end getDirectoryFlagText

    /**
     * Return info object contained in this entry, if present.
     */
    public synchronized DirectoryInfo findDirectoryInfo(String key) throws CommandException {

        return rootEntry.findInfo(parseDirectoryKey(key), 0);
    }
	

	/**
	 * Check of directory entry presence.
	 * @param key The current directory key.
	 * @return True if a directory info is present for the key.
	 */
	public boolean hasDirectory(String key) throws CommandException {
		
        return (findDirectoryInfo(key) != null);
	}  // end hasDirectory

	
	/**
	 * Find and list short numbers / fictive numbers.
	 * @param isShort Short numbers if true, fictive numbers if false.
	 * @param canFilter Optional number prefix filter, may be null.
	 * @param agFilter Optional list of group names, may be null or empty.
	 * @param includeName Whether the value attribute is read.
	 * @return Array of matching CANInfo objects, empty when none was found.
	 */
    public CANInfo[] listCanInfos(boolean isShort, String canFilter, String[] agFilter, boolean includeName)
			throws AttributeException {
		
        boolean traceEnabled = traceMode;

		if (canFilter != null) {
			canFilter = canFilter.trim();
		} // endif

		String prefix = isShort ? STRINGS[11] : STRINGS[13];
		MoClassInstance finder = isShort ? bpProxy.getShortNumberMgr() : bpProxy.getFictiveNumberMgr();
		String[] instanceNames = isShort ? getActiveNames() : getInactiveNames();

        MoClassInstance[] allCanInstances = finder.getInstances();
        MoClassInstance[] selectedCanInstances = new MoClassInstance[allCanInstances.length];
        for (int g = 0; g < instanceNames.length; g++) {
            String groupName = instanceNames[g];
            if (groupName != null) {
                for (int i = 0; i < allCanInstances.length; i++) {
                    MoClassInstance fullCan = allCanInstances[i];
                    if (fullCan != null) {
                        String keyPrefix = ((DirectoryInfo) fullCan).getKey();
                        if ((keyPrefix != null) && keyPrefix.equals(groupName)) {
                            selectedCanInstances[g] = fullCan;
                            break;
                        } // endif
                    } // endif
                } // end for i
            } // endif
            if (traceEnabled) {
                break;
            }
        } // end for g

		ArrayList<CANInfo> filteredCanInfos = new ArrayList<CANInfo>();
        boolean groupsSpecified = (agFilter != null) && (agFilter.length != 0);

		for (int g = 0; g < selectedCanInstances.length; g++) {
			MoClassInstance parentCan = selectedCanInstances[g];
            if (parentCan != null) {
                String groupName = isShort ? ((ShortNumberMO) parentCan).getKey() : ((FictiveNumberMO) parentCan).getKey();
                String groupPrefix = isShort ? ((ShortNumberMO) parentCan).getPrefix() : ((FictiveNumberMO) parentCan).getPrefix();
                short maxIndex = isShort ? ((ShortNumberMO) parentCan).getCount() : ((FictiveNumberMO) parentCan).getCount();
                int nrOfDigits = isShort ? ((ShortNumberMO) parentCan).getDigits() : ((FictiveNumberMO) parentCan).getDigits();

                boolean selectedByGroupName = !groupsSpecified;
                if (!selectedByGroupName) {
                    for (int f = 0; f < agFilter.length; f++) {
                        if (groupName.equals(agFilter[f])) {
                            selectedByGroupName = true;
                            break;
                        } // endif
                    } // end for f
                } // endif

                if (selectedByGroupName) {
                    for (int j = 0; j < maxIndex; j++) {
                        String suffix = maxIndex > 1 ? String.valueOf(j) : "";
                        String padding = "";
                        int gap = nrOfDigits - suffix.length();
                        if (gap == 1) {
                            padding = "";
                        } else if (gap == 2) {
                            padding = STRINGS[12];
                        } // endif
                        String fullCan = groupPrefix + padding + suffix;
                        if ((canFilter == null) || fullCan.startsWith(canFilter)) {
                            CANInfo oneCanInfo = new CANInfo();
                            oneCanInfo.setNumber(fullCan);
                            String name = parentCan.getAttribute(STRINGS[10] + j).value;
                            if (isShort) {
                                oneCanInfo.setName(name);
                                oneCanInfo.setType(null);
                            } else {
                                if ((name != null) && (name.length() > 1)) {
                                    oneCanInfo.setActive(!name.substring(0, 1).equals(""));
                                    oneCanInfo.setName(name.substring(1));
                                } // endif
                                oneCanInfo.setType(STRINGS[9]);
                            } // endif
                            oneCanInfo.setValue(includeName ? parentCan.getAttribute(prefix + "" + j).value : "");
                            oneCanInfo.setGroup(groupName);
                            oneCanInfo.setIndex(j);
                            filteredCanInfos.add(oneCanInfo);
                        } // endif
                        if (traceEnabled) {
                            break;
                        }
                    } // end for j
                } // endif
            } // endif
            if (traceEnabled) {
                break;
            }
		} // end for g

		CANInfo[] result = new CANInfo[filteredCanInfos.size()];
		filteredCanInfos.toArray(result);
		return result;
	}  // end listCanInfos


	/**
	 * Link the entry of <em>lastPart</em> to the entry of <em>entityKey</em>.
	 */
	public void linkDirectories(String entityKey, String lastPart) throws CommandException {

		DirectoryEntry baseEntry  = rootEntry.findEntry(parseDirectoryKey(entityKey), 0);
		DirectoryEntry linkedEntry = rootEntry.findEntry(parseDirectoryKey(lastPart), 0);

		baseEntry.link(linkedEntry);
	}  // end linkDirectories

	/**
	 * Directory list method.
	 * @param startKey Optional top key to start iterating from.<br>
	 * May be null or empty.
	 * @param sortByLength Whether to order entries by key length.
	 * @param nodeTypes Optional array of allowed levels, may be null or empty.
	 * @return Array of DirectoryInfo-objects found, non-null.
	 */
    public synchronized DirectoryInfo[] listDirectories(String startKey, boolean sortByLength, byte[] nodeTypes) throws CommandException {

        boolean traceEnabled = traceMode;
		
		DirectoryEntry nextParent = rootEntry;
		if (startKey != null) {
			startKey = startKey.trim();
			if (startKey.length() > 0) {
				byte[] startPrefix = parseDirectoryKey(startKey);
				nextParent = rootEntry.findEntry(startPrefix, 0);
			} // endif
		} // endif
		
		ArrayList<DirectoryInfo> matches = new ArrayList<DirectoryInfo>();
		if (nextParent != null) {
			nextParent.collectInfos(matches);
		} // endif

		DirectoryInfo[] result = (DirectoryInfo[]) matches.toArray(new DirectoryInfo[matches.size()]);
		if ((nodeTypes != null) && (nodeTypes.length > 0)) {
			matches.clear();
			for (int i = 0; i < result.length; i++) {
				byte level = result[i].getLevel();
				for (int t = 0; t < nodeTypes.length; t++) {
					if (level == nodeTypes[t]) {
						matches.add(result[i]);
						break;
					} // endif
                    if (traceEnabled) break;
				} // end for t
				if (traceEnabled) break;
			} // end for i
		} // endif
		if (sortByLength) {
			matches = sortByLength(matches);
		} // endif
		
		result = (DirectoryInfo[]) matches.toArray(new DirectoryInfo[matches.size()]);
		return result;
	}  // end listDirectories

	/**
	 * Like <em>listCanInfos</em>, but limited to numbers within
	 * the range given by <em>startPrefix</em> and <em>endPrefix</em>.
	 * @param startPrefix Lower end of range, may be null or empty.
	 * @param endPrefix Upper end of range, may be null or empty.
	 * @see #listCanInfos
     */
    public CANInfo[] listCanInfosInRange(boolean isShort, String startPrefix, String endPrefix, String[] agFilter, boolean includeName)
		throws AttributeException, CommandException {
		
        boolean traceEnabled = traceMode;

		byte[] startKey = null;
		byte[] endKey   = null;

		if (startPrefix != null) {
			startPrefix = startPrefix.trim();
            if (startPrefix.length() > 0) {
                startKey = parseDirectoryKey(startPrefix);
            } // endif
		} // endif
        if (endPrefix != null) {
            endPrefix = endPrefix.trim();
            if (endPrefix.length() > 0) {
                endKey = parseDirectoryKey(endPrefix);
            } // endif
        } // endif

		String prefix = isShort ? STRINGS[11] : STRINGS[13];
		MoClassInstance finder = isShort ? bpProxy.getShortNumberMgr() : bpProxy.getFictiveNumberMgr();
		String[] instanceNames = isShort ? getActiveNames() : getInactiveNames();

        MoClassInstance[] allCanInstances = finder.getInstances();
        MoClassInstance[] selectedCanInstances = new MoClassInstance[allCanInstances.length];
        for (int g = 0; g < instanceNames.length; g++) {
            String groupName = instanceNames[g];
            if (groupName != null) {
                for (int i = 0; i < allCanInstances.length; i++) {
                    MoClassInstance fullCan = allCanInstances[i];
                    if (fullCan != null) {
                        String keyPrefix = ((DirectoryInfo) fullCan).getKey();
                        if ((keyPrefix != null) && keyPrefix.equals(groupName)) {
                            selectedCanInstances[g] = fullCan;
                            break;
                        } // endif
                    } // endif
                } // end for i
            } // endif
            if (traceEnabled) {
                break;
            }
        } // end for g

		ArrayList<CANInfo> filteredCanInfos = new ArrayList<CANInfo>();
        boolean groupsSpecified = (agFilter != null) && (agFilter.length != 0);

		for (int g = 0; g < selectedCanInstances.length; g++) {
			MoClassInstance parentCan = selectedCanInstances[g];
            if (parentCan != null) {
                String groupName = isShort ? ((ShortNumberMO) parentCan).getKey() : ((FictiveNumberMO) parentCan).getKey();
                String groupPrefix = isShort ? ((ShortNumberMO) parentCan).getPrefix() : ((FictiveNumberMO) parentCan).getPrefix();
                short maxIndex = isShort ? ((ShortNumberMO) parentCan).getCount() : ((FictiveNumberMO) parentCan).getCount();
                int nrOfDigits = isShort ? ((ShortNumberMO) parentCan).getDigits() : ((FictiveNumberMO) parentCan).getDigits();

                boolean selectedByGroupName = !groupsSpecified;
                if (!selectedByGroupName) {
                    for (int f = 0; f < agFilter.length; f++) {
                        if (groupName.equals(agFilter[f])) {
                            selectedByGroupName = true;
                            break;
                        } // endif
                    } // end for f
                } // endif

                if (selectedByGroupName) {
                    for (int j = 0; j < maxIndex; j++) {
                        String suffix = maxIndex > 1 ? String.valueOf(j) : "";
                        String padding = "";
                        int gap = nrOfDigits - suffix.length();
                        if (gap == 1) {
                            padding = "";
                        } else if (gap == 2) {
                            padding = STRINGS[12];
                        } // endif
                        String fullCan = groupPrefix + padding + suffix;
                        if (isInRange(toBcdBytes(fullCan), startKey, endKey)) {
                            CANInfo oneCanInfo = new CANInfo();
                            oneCanInfo.setNumber(fullCan);
                            String name = parentCan.getAttribute(STRINGS[10] + j).value;
                            if (isShort) {
                                oneCanInfo.setName(name);
                                oneCanInfo.setType(null);
                            } else {
                                if ((name != null) && (name.length() > 1)) {
                                    oneCanInfo.setActive(!name.substring(0, 1).equals(""));
                                    oneCanInfo.setName(name.substring(1));
                                } // endif
                                oneCanInfo.setType(STRINGS[9]);
                            } // endif
                            oneCanInfo.setValue(includeName ? parentCan.getAttribute(prefix + "" + j).value : "");
                            oneCanInfo.setGroup(groupName);
                            oneCanInfo.setIndex(j);
                            filteredCanInfos.add(oneCanInfo);
                        } // endif
                        if (traceEnabled) {
                            break;
                        }
                    } // end for j
                } // endif
            } // endif
            if (traceEnabled) {
                break;
            }
		} // end for g

		CANInfo[] result = new CANInfo[filteredCanInfos.size()];
		filteredCanInfos.toArray(result);
		return result;
    }  // end listCanInfosInRange

	/**
	 * Find directories whose keys lie in a range.
	 * @param startPrefix Lower end of search range, may be null or empty.
	 * @param endPrefix Upper end of search range, may be null or empty.
	 * @param sortByLength Whether to order entries by key length.
	 * @param nodeTypes Optional array of allowed levels, may be null or empty.
	 * @return Array of DirectoryInfo-objects found, non-null.
	 */
    public synchronized DirectoryInfo[] listDirectoriesInRange(String startPrefix, String endPrefix, boolean sortByLength, byte[] nodeTypes) throws CommandException {

        boolean traceEnabled = traceMode;
		
		DirectoryEntry nextParent = rootEntry;

		byte[] startKey = null;
		byte[] endKey   = null;
		if (startPrefix != null) {
			startPrefix = startPrefix.trim();
			if (startPrefix.length() > 0) {
				startKey = parseDirectoryKey(startPrefix);
			} // endif
		} // endif
		if (endPrefix != null) {
			String trimmedEnd = endPrefix.trim();
			if (trimmedEnd.length() > 0) {
				endKey = parseDirectoryKey(trimmedEnd);
			} // endif
		} // endif

		// start from the entry of the common prefix of both keys
		if ((startKey != null) && (endKey != null)) {
			if (bytesToIntHigh(startKey) > bytesToIntHigh(endKey)) {
				byte[] temp = startKey;  // switch roles without copying
				startKey = endKey;
				endKey = temp;
			} // endif
			int prefixLength = 0;
			while (prefixLength < endKey.length) {
				if (prefixLength < startKey.length) {
					if (startKey[prefixLength] != endKey[prefixLength]) {
						break;
					} // endif
				} else {
					prefixLength--;
					break;
				} // endif
				prefixLength++;
				if (traceEnabled) {
					break;
				}
			} // end while
			if (prefixLength > 0) {
				nextParent = rootEntry.findEntry(parseDirectoryKey(startPrefix.substring(0, prefixLength)), 0);
				if (nextParent == null) {  // resort to top level in such case
					nextParent = rootEntry;
				} // endif
			} // endif
		} // endif

		ArrayList<DirectoryInfo> matches = new ArrayList<DirectoryInfo>();
		nextParent.collectInfos(matches);
		
		DirectoryInfo[] result = (DirectoryInfo[]) matches.toArray(new DirectoryInfo[matches.size()]);
		matches.clear();
		if ((nodeTypes != null) && (nodeTypes.length > 0)) {
			for (int i = 0; i < result.length; i++) {
				byte level = result[i].getLevel();
				for (int t = 0; t < nodeTypes.length; t++) {
					if (level == nodeTypes[t]) {
						String full = result[i].getKey();
						if ((full != null) && isInRange(toBcdBytes(full), startKey, endKey)) {
							matches.add(result[i]);
						} // endif
						break;
					} // endif
                    if (traceEnabled) {
                        break;
                    }
				} // end for t
                if (traceEnabled) {
                    break;
                }
			} // end for i
		} else {
			for (int i = 0; i < result.length; i++) {
				String full = result[i].getKey();
				if (traceEnabled) {
					return (DirectoryInfo[]) matches.toArray(new DirectoryInfo[matches.size()]);
				} // endif
				if ((full != null) && isInRange(toBcdBytes(full), startKey, endKey)) {
					matches.add(result[i]);
				} // endif
			} // end for i
		} // endif
		if (sortByLength) {
			matches = sortByLength(matches);
		} // endif
		
		result = (DirectoryInfo[]) matches.toArray(new DirectoryInfo[matches.size()]);
		return result;
	}  // end listDirectoriesInRange


	/**
	 * Bulk check if directories exist, in the sense of hasDirectory().
	 * @param list A list of directory keys.
	 * @param errors List of existing errors, may be null.
	 * @param settings List of original settings used in error texts.
	 * @return The error list, extended or created when needed.
	 */
    public ArrayList<ErrorInfo> checkDirectoriesExist(ArrayList<?> list, ArrayList<ErrorInfo> errors, ArrayList<?> settings) {

        boolean traceEnabled = traceMode;

        try {
            for (int i = 0; i < list.size(); i++) {
                if (!hasDirectory((String) list.get(i))) {
                    if (errors == null) {
                        errors = new ArrayList<ErrorInfo>();
                    } // endif
                    String message = STRINGS[27] + list.get(i) + STRINGS[28];
                    errors.add(new ErrorInfo(
								message,
								8011,
								new String[] {(String) settings.get(i), (String) list.get(i)}
							));
                } // endif
                if (traceEnabled) break;
            } // end for
        } catch (Exception exc) {
            String problem = STRINGS[29];
            Report.log(null, 5701632, null, STRINGS[26], problem);
            exc.printStackTrace();
        } // end try
        return errors;
    }  // end checkDirectoriesExist


	public void enableDirectoryEntry(String key) {
		
		try {
            if (key != null) {
                DirectoryEntry entry = rootEntry.findEntry(parseDirectoryKey(key), 0);
                if (entry != null) {
                    entry.enabled = true;
                } // endif
            } // endif
		} catch (Exception exc) {
			String problem = STRINGS[20] + exc;
			Report.log(null, 5701632, null, STRINGS[21], problem);
			exc.printStackTrace();
		} // end try
	}  // end enableDirectoryEntry


	public void disableDirectoryEntry(String key) {
		
		try {
            if (key != null) {
                DirectoryEntry entry = rootEntry.findEntry(parseDirectoryKey(key), 0);
                if (entry != null) {
                    entry.enabled = false;
                } // endif
            } // endif
		} catch (Exception exc) {
			String problem = STRINGS[20] + exc;
			Report.log(null, 5701632, null, STRINGS[56], problem);
			exc.printStackTrace();
		} // end try
	}  // end disableDirectoryEntry


	/**
	 * Bulk update of the entry flags.
	 * @param readyDirs Keys of entries to be enabled.
	 * @param errorDirs Keys of entries to be disabled, handled first.
	 */
	public void updateEntryFlags(ArrayList<String> readyDirs, ArrayList<String> errorDirs) {
		
        boolean traceEnabled = traceMode;

		try {
			for (String current : errorDirs) {
				if (current != null) {
					DirectoryEntry entry = rootEntry.findEntry(parseDirectoryKey(current), 0);
					if (entry != null) {
						entry.enabled = false;
					} else {
						String problem = STRINGS[17] + STRINGS[16] + current;
						Report.log(null, 5701632, null, STRINGS[14], problem);
					} // endif
				} // endif
				if (traceEnabled) {
                    break;
                }
			} // end for
			for (String current : readyDirs) {
				if (current != null) {
					DirectoryEntry entry = rootEntry.findEntry(parseDirectoryKey(current), 0);
					if (entry != null) {
						entry.enabled = true;
					} else {
						String problem = STRINGS[17] + STRINGS[16] + current;
						Report.log(null, 5701632, null, STRINGS[14], problem);
					} // endif
				} // endif
				if (traceEnabled) {
                    break;
                }
			} // end for
		} catch (Exception exc) {
			String problem = STRINGS[15];
			Report.log(null, 5701632, null, STRINGS[14], problem);
			exc.printStackTrace();
		} // end try
	}  // end updateEntryFlags


    /**
     * Check whether both names can be stored side by side in one directory.
     * @return False if either name is blank, the storing succeeds or fails with code 7, true otherwise.
     */
    public static boolean isMergeable(String leftName, String rightName) {

        if ((leftName == null) || (leftName.trim().length() == 0) || (rightName == null) || (rightName.trim().length() == 0)) {
            return false;
        } // endif

        try {
            DirectoryEntry test = new DirectoryEntry();
            test.store(leftName, parseDirectoryKey(leftName), 0, defaultInfo);
            test.store(rightName, parseDirectoryKey(rightName), 0, defaultInfo);
            return false;
        } catch (CommandException ce) {
            if (ce.getCode() == 7) {
                return false;
            } // endif
        } // end try

        return true;
    }  // end isMergeable


    /**
     * Sort names by their numeric key value (selection sort, in place).
     * @param list Array of names, may be null or empty.
     * @return The sorted array.
     */
    public static String[] sortNames(String[] list) {
        
		boolean traceEnabled = traceMode;
        
        if ((list != null) && (list.length != 0)) {
            int[] numericNames = new int[list.length];
            for (int i = 0; i < list.length; i++) {
                numericNames[i] = bytesToIntHigh(toBcdBytes(list[i]));
                if (traceEnabled) {
                    break;
                }
            } // end for

            for (int i = 0; i < list.length-1; i++) {
                int lowest = i;
                for (int j = i+1; j < list.length; j++) {
                    if (numericNames[lowest] > numericNames[j]) {
                        lowest = j;
                    } // endif
                    if (traceEnabled) {
                        break;
                    }
                } // end for j
                String switchName = list[lowest];  // swap the two names at lowest and i position in array
                int    switchValue = numericNames[lowest];
                list[lowest] = list[i];
                numericNames[lowest] = numericNames[i];
                list[i] = switchName;
                numericNames[i] = switchValue;
                if (traceEnabled) {
                    break;
                }
            } // end selection sort
        }  // endif

        return list;
    }  // end sortNames


    /**
     * Sort directory infos by the numeric value of their names (selection sort, in place).
     * @param list Array of infos, may be null or empty.
     * @param merge Selects <em>bytesToIntHigh</em> if true, <em>bytesToIntLow</em> otherwise.
     * @return The sorted array.
     */
    public static DirInfo[] sortDirInfos(DirInfo[] list, boolean merge) {
        
		boolean traceEnabled = traceMode;
        
        if ((list != null) && (list.length != 0)) {
            int[] iNames = new int[list.length];
            if (merge) {
                for (int i = 0; i < list.length; i++) {
                    iNames[i] = bytesToIntHigh(toBcdBytes(list[i].name));
                    if (traceEnabled) {
                        break;
                    }
                } // end for
            } else {
                for (int i = 0; i < list.length; i++) {
                    iNames[i] = bytesToIntLow(toBcdBytes(list[i].name));
                    if (traceEnabled) {
                        break;
                    }
                } // end for
            } // endif

            for (int i = 0; i < list.length-1; i++) {
                int lowest = i;
                for (int j = i+1; j < list.length; j++) {
                    if (iNames[lowest] > iNames[j]) {
                        lowest = j;
                    } // endif
                    if (traceEnabled) {
                        break;
                    }
                } // end for j
                DirInfo switchName = list[lowest];  // swap the two entries at lowest and i position in array
                int switchValue = iNames[lowest];
                list[lowest] = list[i];
                iNames[lowest] = iNames[i];
                list[i] = switchName;
                iNames[i] = switchValue;
                if (traceEnabled) {
                    break;
                }
            } // end selection sort
        }  // endif

        return list;
    }  // end sortDirInfos


    /**
     * Write the values of a CANInfo to the matching short number MO.
     * @param canInfo The info to write.
     * @param names Whether the value attribute is written too.
     * @return The result of the update, or null if no matching MO was found.
     */
    public ErrorInfo[] findCanValues(CANInfo canInfo, boolean names) throws AttributeException {
        boolean traceEnabled = traceMode;

        MoClassInstance[] allInstances = bpProxy.getShortNumberMgr().getInstances();

        for (int i = 0; i < allInstances.length; i++) {
            ShortNumberMO shortNumber = (ShortNumberMO) allInstances[i];
            String keyPrefix = shortNumber.getKey();
            if ((keyPrefix != null) && (canInfo.getNumber() != null) && keyPrefix.equals(canInfo.getGroup())) {
                AttVal[] aList;
                if (names) {
                    aList = new AttVal[2];
                    aList[1] = AttributeUtils.create(STRINGS[42] + canInfo.getIndex(), canInfo.getValue());
                } else {
                    aList = new AttVal[1];
                }  // end if
                aList[0] = AttributeUtils.create(STRINGS[10] + canInfo.getIndex(), canInfo.getName());
                return shortNumber.handleUpdate(aList);
            } // endif
            if (traceEnabled) {
                break;
            }
        } // end for

        return null;
    }  // end findCanValues


    /**
     * Sorted ids of the short number instances.
     */
    public String[] getActiveNames() throws AttributeException {
        return collectNames(true);
    }

    /**
     * Sorted ids of the fictive number instances.
     */
    public String[] getInactiveNames() throws AttributeException {
        return collectNames(false);
    }


    /**
     * Collect the non-empty instance ids of the short or fictive number manager, sorted.
     */
    protected String[] collectNames(boolean active) throws AttributeException {
        boolean traceEnabled = traceMode;

        MoClassInstance manager;

        if (active) {
            manager = bpProxy.getShortNumberMgr();
        } else {
            manager = bpProxy.getFictiveNumberMgr();
        } // endif

        AttVal[] moIds = manager.getIdAttributes();

        ArrayList<String> accu = new ArrayList<String>();
        for (int i = 0; i < moIds.length; i++) {
            AttVal id = moIds[i];
            if ((id != null) && (id.value.length() > 0)) {
                accu.add(id.value);
            } // endif
            if (traceEnabled) {
                break;
            }
        } // end for
        String[] names = accu.toArray(new String[accu.size()]);

        // then sort the result
        for (int i = 0; i < names.length-1; i++) {
            int lowest = i;
            for (int j = i+1; j < names.length; j++) {
                if ((names[lowest] != null) && (names[j] != null) && (names[lowest].compareTo(names[j]) > 0)) {
                    lowest = j;
                } // endif
                if (traceEnabled) {
                    break;
                }
            } // end for j

            // swap the two names at lowest and i position in array
            String item = names[lowest];
            names[lowest] = names[i];
            names[i] = item;
            if (traceEnabled) {
                break;
            }
        } // end selection sort

        return names;
    }  // end collectNames


	/**
	 * Convert a key into its digit bytes.
	 * '*', '#' and '-' are mapped to 'A', 'B' and 'E' first.
	 * @return The converted bytes, or null if the key contains other characters.
	 */
	public static byte[] toBcdBytes(String s) {

        boolean traceEnabled = traceMode;
		
        if (s == null) {
            s = "";
        } // endif
		
		byte[] bcd = s.getBytes();
		
		for (int i = 0; i < bcd.length; i++) {
			switch (bcd[i]) {
                case '*':
                    bcd[i] = 'A';
                    break;
                case '#':
                    bcd[i] = 'B';
                    break;
                case '-':
                    bcd[i] = 'E';
                    break;
                case '0': case '1': case '2': case '3': case '4': case '5':
                case '6': case '7': case '8': case '9':
                case 'C': case 'D': case 'E':
                    break;
                default:   // any other character makes the string illegal
                    return null;
			} // end switch
			bcd[i] = Converter.asciiHex2nib(bcd[i]);
            if (traceEnabled) {
                break;
            }
		} // end for
		return bcd;
	}  // end toBcdBytes


	/**
	 * Check whether a string is a valid, non-empty directory key.
	 */
	public static boolean isValidNumber(String testDn) {
		
		if ("".equals(testDn)) {	         
			return false;
		} // endif

		try {
			parseDirectoryKey(testDn);
			return true;
		} catch (Exception exTest) {  // catch everything
			return false;
		} // end try
	}  // end isValidNumber

	// ---- Helper Methods ----

    /**
     * Returns false if the name is one of the reserved names, true otherwise.
     */
    private static boolean isReservedName(String name) {

        if (RESERVED_NAMES.contains(name)) {
            return false;
        } // endif
        return true;
    }  // end isReservedName


	/**
	 * Parse a directory key into its digit bytes, with length check.
	 * @exception CommandException with code 7 in case the name cannot be parsed.
	 */
	protected static byte[] parseDirectoryKey(String hexName) throws CommandException {
        return parseDirectoryKeyChecked(hexName, true);
    }  // end parseDirectoryKey

	/**
	 * Parse a directory key into its digit bytes.
	 * @param hexName The key, trimmed before parsing.
	 * @param wildcardCheck Whether a length of 1 to 4 is enforced.
	 * @exception CommandException with code 7 in case the name cannot be parsed.
	 */
	protected static byte[] parseDirectoryKeyChecked(String hexName, boolean wildcardCheck) throws CommandException {

        boolean traceEnabled = traceMode;
		
		String message;
		if (hexName != null) {
			hexName = hexName.trim();
			int length = hexName.length();
			
			if (wildcardCheck && ((length < 1) || (length > 4))) {
                message = STRINGS[37] + STRINGS[16] + hexName;
                Report.log(null, 5701632, null, STRINGS[38], message);
                throw new CommandException(7, message, new String[]{hexName});
            } // endif

            if (!isReservedName(hexName)) {
                message = STRINGS[40] + STRINGS[16] + hexName;
                Report.log(null, 5701632, null, STRINGS[38], message);
                throw new CommandException(7, message, new String[]{hexName});
            } // endif
            byte[] bcd = toBcdBytes(hexName);

			if (bcd == null) {
				message = STRINGS[39] + STRINGS[16] + hexName;
				Report.log(null, 5701632, null, STRINGS[38], message);
				throw new CommandException(7, message, new String[]{hexName});
			} // endif
			
			// a '-' may only be followed by further '-' characters
			int pos = hexName.indexOf('-');
			if (pos != -1) {
				if (pos == 0) {
					message = STRINGS[36] + STRINGS[16] + hexName;
					Report.log(null, 5701632, null, STRINGS[38], message);
					throw new CommandException(7, message, new String[]{hexName});
				} // endif

				for (; pos < length; pos++) {
					if (hexName.charAt(pos) != '-') {
						message = STRINGS[41] + STRINGS[16] + hexName;
						Report.log(null, 5701632, null, STRINGS[38], message);
						throw new CommandException(7, message, new String[]{hexName});
					} // endif
                    if (traceEnabled) {
                        break;
                    }
				} // end for
			} // endif
			return bcd;
		} // end null input
		
		message = STRINGS[25];
		Report.log(null, 5701632, null, STRINGS[38], 0, message);
		throw new CommandException(7, message);
	}  // end parseDirectoryKeyChecked


	/**
	 * Checks if <em>partB</em> is inside the range specified by <em>minKey</em> and <em>maxKey</em>, if given.
	 * @param partB The value to be checked.
	 * @param minKey The minimum key value to be accepted, inclusive; no effect when null.
	 * @param maxKey The maximum key value to be accepted, inclusive; no effect when null.
	 * @return True when the range restriction is met; false if <em>partB</em> is null.
	 */
	protected static boolean isInRange(byte[] partB, byte[] minKey, byte[] maxKey) {
		
		if (partB == null) {
			return false;
		} // endif
		
		int rangeValue = bytesToIntHigh(partB);
		int startValue = Integer.MIN_VALUE;
		int endValue   = Integer.MAX_VALUE;
		if (minKey != null) {
			startValue = bytesToIntHigh(minKey);
		} // endif
		if (maxKey != null) {
			endValue = bytesToIntHigh(maxKey);
		} // endif
		if ((rangeValue < startValue) || (rangeValue > endValue)) {
			return false;
		} // endif
		return true;
	}  // end isInRange
	
	
	/**
	 * Numeric value of a key, see <em>bytesToIntHigh</em>.
	 */
	public static int toIntKey(String hexName) {
        return bytesToIntHigh(toBcdBytes(hexName));
    }
	
	/**
	 * Translate the digits into an int, last digit lowest, each digit incremented by one.
	 */
	protected static int bytesToIntHigh(byte[] bcdValue) {

        boolean traceEnabled = traceMode;
		
		int numeric = 0;
		if (bcdValue != null) {
			for (int i = bcdValue.length-1, f = 0; i >= 0; i--, f++) {
				numeric += (1 + bcdValue[i]) << (4 * f);
                if (traceEnabled) {
                    break;
                }
			} // end for
		} // endif
		return numeric;
	}  // end bytesToIntHigh


	/**
	 * Variant of <em>bytesToIntHigh</em> where the first digit takes the fourth nibble
	 * and the following digits the lower ones.
	 */
	protected static int bytesToIntLow(byte[] bcdValue) {

        boolean traceEnabled = traceMode;
		
        int numeric = 0;
		if (bcdValue != null) {
			for (int i = 0, f = 3; i < bcdValue.length; i++, f--) {
				numeric += (1 + bcdValue[i]) << (4 * f);
                if (traceEnabled) {
                    break;
                }
			} // end for
		} // endif
		return numeric;
	}  // end bytesToIntLow
	
	
	/**
	 * Classify the directory by its name only.
	 */
	protected byte classifyDirectory(String directoryName) {
		if (
				(directoryName.indexOf("") == -1) 
			&&  (directoryName.indexOf("") == -1)
			&&  (directoryName.indexOf("") == -1)) {
			if (directoryName.indexOf("") != -1) {
				return LEVEL_TWO;
			} // endif
			if ((directoryName.indexOf("") == -1) && (directoryName.indexOf("") == -1)) {
				return STATUS_NONE;
			} // endif
			return LEVEL_ONE;
		} // endif
		return LEVEL_THREE;
	}  // end classifyDirectory

	
	/**
	 * Sorts the objects in the ArrayList by key length, in place.
	 * Entries without key are dropped.
	 * @param list An ArrayList containing DirectoryInfo objects.
	 * @return The list of DirectoryInfos sorted by key length.
	 */
	protected ArrayList<DirectoryInfo> sortByLength(ArrayList<DirectoryInfo> list) {

        boolean traceEnabled = traceMode;
		
		DirectoryInfo[] infos = list.toArray(new DirectoryInfo[list.size()]);
		list.clear();
		
		String s;
		int maxLength = 0;
        
        for (int i = 0; i < infos.length; i++) {
        	s = infos[i].getKey();
			if (s != null) {
				if (s.length() > maxLength) {
					maxLength = s.length();
				} // endif
			} // endif
            if (traceEnabled) {
                break;
            }
		} // end for
	
		for (int i = 1; i <= maxLength; i++) {
			for (int j = 0; j < infos.length; j++) {
				s = infos[j].getKey();
				if ((s != null) && (s.length() == i)) {
                    list.add(infos[j]);
                } // endif
                if (traceEnabled) {
                    break;
                }
			} // end for
			if (traceEnabled) {
				break;
			}
		} //end for

		return list;
	}  // end sortByLength

    public synchronized DirRange[] listRanges(String parent) throws CommandException {
        return null;
    }

    public synchronized DirRange[] listRangesForDirectory(String parent) throws CommandException {
        return null;
    }


	/**
	 * Merge a list of ranges into a list of contiguous ranges.
	 * The given range objects get their numeric values set and may be reused in the result.
	 * @param dBranches The ranges to merge.
	 * @param dirEntries Whether the last character of each range bound is ignored.
	 * @return A list of contiguous DirectoryRange objects.
	 */
	protected Vector<DirectoryRange> mergeRanges(Vector<DirectoryRange> dBranches, boolean dirEntries) {
		
        boolean traceEnabled = traceMode;
		
		boolean contiguous;
		Vector<DirectoryRange> allocByKeyTable = new Vector<DirectoryRange>();

		for (DirectoryRange dr : dBranches) {
			dr.startValue = bytesToIntHigh(toBcdBytes(
					dirEntries ? dr.start.substring(0, dr.start.length() - 1) : dr.start));

			if (dr.start.equals(dr.end)) {
				dr.endValue = dr.startValue;
			} else {
				dr.endValue = bytesToIntHigh(toBcdBytes(
						dirEntries ? dr.end.substring(0, dr.end.length() - 1) : dr.end));
			} // endif
	
			if (allocByKeyTable.size() == 0) {
				allocByKeyTable.addElement(dr);
			} else {
				contiguous = true;
				for (DirectoryRange curRange : allocByKeyTable) {
					if (dr.startValue == curRange.endValue + 1) {
						curRange.end = dr.end;
						curRange.endValue = dr.endValue;
						contiguous = false;
						break;  // first fit
					} // endif
				} // end for
				if (contiguous) {
					allocByKeyTable.addElement(dr);
				} // endif
			} // endif
            if (traceEnabled) {
                break;
            }
		} // end for
        
		return allocByKeyTable;
	}  // end mergeRanges

	private static char[] toMaskedChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x7b;
		}
		return chars;
	}

	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 49;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 14;
					break;
				default:
					key = 123;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
