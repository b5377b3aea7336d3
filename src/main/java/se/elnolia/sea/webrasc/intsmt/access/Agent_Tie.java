/*
 * Serves Agent requests by passing each call straight to an AgentOperations delegate and returning
 * what the delegate returns, so rights, preferences and file work can be done by any
 * AgentOperations implementation. No argument is checked or changed on the way. Holder arguments
 * go through as the same objects, so values the delegate sets in them reach the remote caller.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;

public class Agent_Tie extends _AgentImplBase {
	// Constructors
	public Agent_Tie() {
	}

	/**
	 * The delegate is stored as given and used for every later call; nothing in this class
	 * replaces it afterwards.
	 */
	public Agent_Tie(AgentOperations delegate) {
		_delegate = delegate;
	}

	// Operations
	public boolean hasRight(int[] rightID) {
		return _delegate.hasRight(rightID);
	}

	public int getMyRights(LongSeqSeqHolder myRights) {
		return _delegate.getMyRights(myRights);
	}

	public int getTimeoutInterval() {
		return _delegate.getTimeoutInterval();
	}

	public int getPreferences(PreferencesRecHolder thePreferences) {
		return _delegate.getPreferences(thePreferences);
	}

	public int setPreferences(PreferencesRec thePreferences) {
		return _delegate.setPreferences(thePreferences);
	}

	public int getDlgPreferences(PrefFormRecHolder thePreferences) {
		return _delegate.getDlgPreferences(thePreferences);
	}

	public int setDlgPreferences(PrefFormRec thePreferences) {
		return _delegate.setDlgPreferences(thePreferences);
	}

	public int getMenuPreferences(PrefFormRecHolder thePreferences) {
		return _delegate.getMenuPreferences(thePreferences);
	}

	public int setMenuPreferences(PrefFormRec thePreferences) {
		return _delegate.setMenuPreferences(thePreferences);
	}

	public int getTbarPreferences(PrefFormRecHolder thePreferences) {
		return _delegate.getTbarPreferences(thePreferences);
	}

	public int setTbarPreferences(PrefFormRec thePreferences) {
		return _delegate.setTbarPreferences(thePreferences);
	}

	/**
	 * theAgent is an ObjectHolder, not an AgentHolder, so the delegate may place any CORBA object
	 * in it.
	 */
	public int getSpecAgent(String obj_ref, org.omg.CORBA.ObjectHolder theAgent) {
		return _delegate.getSpecAgent(obj_ref, theAgent);
	}

	public int changePassword(String oldPassword, String newPassword) {
		return _delegate.changePassword(oldPassword, newPassword);
	}

	/**
	 * Returns nothing, so the caller learns no outcome from this call.
	 */
	public void notifyActivity() {
		_delegate.notifyActivity();
	}

	public int getMyRoot(String key, org.omg.CORBA.StringHolder myRoot) {
		return _delegate.getMyRoot(key, myRoot);
	}

	public int getFilesTree(String key, String path, int mask,
			String userRoot, FileDetailsSeqHolder FDRecords) {
		return _delegate.getFilesTree(key, path, mask, userRoot, FDRecords);
	}

	public int getFilesList(String key, String path, int mask,
			String userRoot, FileDetailsSeqHolder FDRecords) {
		return _delegate.getFilesList(key, path, mask, userRoot, FDRecords);
	}

	/**
	 * All seven arguments go over in the same order; zipPath is the only one whose contents the
	 * delegate can change for the caller.
	 */
	public int makeZipFile(String key, String zipfile, String path,
			String name, String format, String opts,
			org.omg.CORBA.StringHolder zipPath) {
		return _delegate.makeZipFile(key, zipfile, path, name, format, opts,
				zipPath);
	}

	public int xDel(String key, String path, String regex) {
		return _delegate.xDel(key, path, regex);
	}

	public int getFileDitails(String key, String path, FileDetailsRecHolder fdr) {
		return _delegate.getFileDitails(key, path, fdr);
	}

	public int deleteFile(String key, String path) {
		return _delegate.deleteFile(key, path);
	}

	public int deleteDirectory(String key, String path) {
		return _delegate.deleteDirectory(key, path);
	}

	public int fileExists(String key, String path,
			org.omg.CORBA.BooleanHolder fileExists) {
		return _delegate.fileExists(key, path, fileExists);
	}

	public int makeDirectory(String key, String path) {
		return _delegate.makeDirectory(key, path);
	}

	public int isEmptyDirectory(String key, String path,
			org.omg.CORBA.BooleanHolder isEmpty) {
		return _delegate.isEmptyDirectory(key, path, isEmpty);
	}

	public String getBeaExtensions() {
		return _delegate.getBeaExtensions();
	}

	public String getBeaAsb() {
		return _delegate.getBeaAsb();
	}

	public String getUserID() {
		return _delegate.getUserID();
	}

	// Data Members
	private AgentOperations _delegate;
} // class Agent_Tie
