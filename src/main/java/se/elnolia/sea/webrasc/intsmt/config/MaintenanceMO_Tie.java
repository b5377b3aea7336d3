/*
 * Serves the maintenance object over CORBA by forwarding every call, including the inherited
 * managed-object ones, to a delegate that implements the operations. Each method returns the
 * delegate's result unchanged and passes holder parameters straight through, so the delegate fills
 * them.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class MaintenanceMO_Tie extends _MaintenanceMOImplBase{
	/**
	 * Set only by the one-argument constructor; after the no-argument constructor it stays null,
	 * and any call then throws NullPointerException.
	 */
	private MaintenanceMOOperations _delegate;

	public MaintenanceMO_Tie(){
	} // constructor

	public MaintenanceMO_Tie(MaintenanceMOOperations delegate){
		_delegate = delegate;
	} // constructor

	public int getBoardList(StrSeqHolder boards){
		return _delegate.getBoardList(boards);
	} // getBoardList

	public int pwd(byte boardType, StringHolder directory, boolean defaultRoot){
		return _delegate.pwd(boardType, directory, defaultRoot);
	} // pwd

	public int cwd(byte boardType, String directory, boolean defaultRoot){
		return _delegate.cwd(boardType, directory, defaultRoot);
	} // cwd

	public int mkd(byte boardType, String directory, boolean defaultRoot){
		return _delegate.mkd(boardType, directory, defaultRoot);
	} // mkd

	public int rmd(byte boardType, String directory, boolean defaultRoot){
		return _delegate.rmd(boardType, directory, defaultRoot);
	} // rmd

	public int getFileList(byte boardType, StrSeqHolder fileList, boolean defaultRoot){
		return _delegate.getFileList(boardType, fileList, defaultRoot);
	} // getFileList

	public int getFile(byte boardType, String filename){
		return _delegate.getFile(boardType, filename);
	} // getFile

	public int putFile(byte boardType, String filename){
		return _delegate.putFile(boardType, filename);
	} // putFile

	public int deleteFile(byte boardType, String filename){
		return _delegate.deleteFile(boardType, filename);
	} // deleteFile

	public int renameFile(byte boardType, String old_name, String new_name){
		return _delegate.renameFile(boardType, old_name, new_name);
	} // renameFile

	/**
	 * Passes the caller's progress indicator straight through, so any progress reporting happens
	 * in the delegate.
	 */
	public int download(String[] files, String dirname, ProgressIndicator progressIndicator){
		return _delegate.download(files, dirname, progressIndicator);
	} // download

	/**
	 * The methods from here on come from ManagedObjectOperations and forward in the same way.
	 */
	public int getAttribute(String name, AttValHolder attVal, ErrorInfoHolder errorInfo){
		return _delegate.getAttribute(name, attVal, errorInfo);
	} // getAttribute

	/**
	 * Attribute values and error details come back through the holders, which the delegate fills.
	 */
	public int getAttributes(String[] names, AttValSeqHolder attVal, ErrorInfoHolder errorInfo){
		return _delegate.getAttributes(names, attVal, errorInfo);
	} // getAttributes

	public int getAllAttributes(AttValSeqHolder attVal, ErrorInfoHolder errorInfo){
		return _delegate.getAllAttributes(attVal, errorInfo);
	} // getAllAttributes

	public int setAttribute(AttVal attVal, ErrorInfoHolder errorInfo){
		return _delegate.setAttribute(attVal, errorInfo);
	} // setAttribute

	/**
	 * Errors come back as a sequence holder here, unlike the single ErrorInfoHolder of
	 * setAttribute.
	 */
	public int setAttributes(AttVal[] attVal, ErrorInfoSeqHolder errorInfo){
		return _delegate.setAttributes(attVal, errorInfo);
	} // setAttributes

	public int dump(String directory, boolean compress, String[] files, ProgressIndicator progressIndicator){
		return _delegate.dump(directory, compress, files, progressIndicator);
	} // dump

	/**
	 * Asks the delegate on each call rather than caching the answer.
	 */
	public boolean canModify(){
		return _delegate.canModify();
	} // canModify
} // MaintenanceMO_Tie
