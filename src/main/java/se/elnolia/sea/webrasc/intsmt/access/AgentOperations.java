/*
 * Declares what an agent can do: check and list rights, get and set general, dialog, menu and
 * toolbar preferences, change a password, report activity, and list, zip, test, create and delete
 * files and directories under a key. Getters hand data back through holder arguments and return an
 * int. The set calls take a plain record.
 */
package se.elnolia.sea.webrasc.intsmt.access;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;

public interface AgentOperations {
	boolean hasRight(int[] rightID);

	int getMyRights(LongSeqSeqHolder myRights);

	int getTimeoutInterval();

	int getPreferences(PreferencesRecHolder thePreferences);

	int setPreferences(PreferencesRec thePreferences);

	int getDlgPreferences(PrefFormRecHolder thePreferences);

	int setDlgPreferences(PrefFormRec thePreferences);

	int getMenuPreferences(PrefFormRecHolder thePreferences);

	int setMenuPreferences(PrefFormRec thePreferences);

	int getTbarPreferences(PrefFormRecHolder thePreferences);

	int setTbarPreferences(PrefFormRec thePreferences);

	/**
	 * The agent comes back in an ObjectHolder as a plain CORBA Object, so the caller must narrow
	 * it before making Agent calls.
	 */
	int getSpecAgent(String obj_ref, org.omg.CORBA.ObjectHolder theAgent);

	int changePassword(String oldPassword, String newPassword);

	void notifyActivity();

	int getMyRoot(String key, org.omg.CORBA.StringHolder myRoot);

	/**
	 * getFilesTree and getFilesList share one signature, and both fill FDRecords with a sequence
	 * of file detail records.
	 */
	int getFilesTree(String key, String path, int mask, String userRoot,
			FileDetailsSeqHolder FDRecords);

	int getFilesList(String key, String path, int mask, String userRoot,
			FileDetailsSeqHolder FDRecords);

	int makeZipFile(String key, String zipfile, String path, String name,
			String format, String opts, org.omg.CORBA.StringHolder zipPath);

	int xDel(String key, String path, String regex);

	int getFileDitails(String key, String path, FileDetailsRecHolder fdr);

	int deleteFile(String key, String path);

	int deleteDirectory(String key, String path);

	int fileExists(String key, String path, org.omg.CORBA.BooleanHolder fileExists);

	int makeDirectory(String key, String path);

	int isEmptyDirectory(String key, String path,
			org.omg.CORBA.BooleanHolder isEmpty);

	String getBeaExtensions();

	String getBeaAsb();

	String getUserID();
} // interface AgentOperations
