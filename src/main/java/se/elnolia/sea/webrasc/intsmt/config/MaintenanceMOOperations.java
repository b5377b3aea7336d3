/*
 * Declares the maintenance calls on boards, directories and files, each returning an int, with
 * lists and the current directory handed back through holder parameters supplied by the caller.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public interface MaintenanceMOOperations extends ManagedObjectOperations{
	int getBoardList(StrSeqHolder boards);
	/**
	 * The directory comes back through the holder rather than the return value, which stays an int
	 * like every other method here.
	 */
	int pwd(byte boardType, StringHolder directory, boolean defaultRoot);
	int cwd(byte boardType, String directory, boolean defaultRoot);
	int mkd(byte boardType, String directory, boolean defaultRoot);
	int rmd(byte boardType, String directory, boolean defaultRoot);
	int getFileList(byte boardType, StrSeqHolder fileList, boolean defaultRoot);
	int getFile(byte boardType, String filename);
	int putFile(byte boardType, String filename);
	int deleteFile(byte boardType, String filename);
	int renameFile(byte boardType, String old_name, String new_name);
	int download(String[] files, String dirname, ProgressIndicator progressIndicator);
} // interface MaintenanceMOOperations
