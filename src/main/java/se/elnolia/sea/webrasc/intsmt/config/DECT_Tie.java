/*
 * Binds a DECTOperations implementation to the _DECTImplBase skeleton. Each incoming call is
 * forwarded one-to-one to the delegate with the same arguments, and the delegate's result is
 * returned as is; this covers the attribute accessors, activation, board handling, backup, restore
 * and the country list. No state beyond the delegate is kept, so any rules on call order between
 * these operations are left to the delegate.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class DECT_Tie extends _DECTImplBase
{
	/**
	 * Assigned only in the one-argument constructor; with the no-argument constructor it stays
	 * null, and every method below throws NullPointerException on first use.
	 */
	private DECTOperations _delegate;
	
	/**
	 * Leaves _delegate null, so in this state the tie cannot serve requests.
	 */
	public DECT_Tie()
	{}
	
	public DECT_Tie(
	DECTOperations delegate)
	{
		_delegate = delegate;
	}
	public int getAttribute(
	java.lang.String attrName, se.elnolia.sea.webrasc.intsmt.config.AttValHolder value, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfo)
	{
		return _delegate.getAttribute(attrName, value, errInfo);
	}
	
	public int getAttributes(
	java.lang.String[] attrName, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attrs, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfo)
	{
		return _delegate.getAttributes(attrName, attrs, errInfo);
	}
	
	public int getAllAttributes(
	se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attrs, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfo)
	{
		return _delegate.getAllAttributes(attrs, errInfo);
	}
	
	public int setAttribute(
	se.elnolia.sea.webrasc.intsmt.config.AttVal value, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfo)
	{
		return _delegate.setAttribute(value, errInfo);
	}
	
	public int setAttributes(
	se.elnolia.sea.webrasc.intsmt.config.AttVal[] values, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errInfo)
	{
		return _delegate.setAttributes(values, errInfo);
	}
	
	public int dump(
	java.lang.String path, boolean dumpAll, java.lang.String[] objects, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
	{
		return _delegate.dump(path, dumpAll, objects, progress);
	}
	
	/**
	 * Returns the delegate's answer directly; the tie applies no permission logic of its own and
	 * forwards setAttribute and setAttributes whatever this reports.
	 */
	public boolean canModify()
	{
		return _delegate.canModify();
	}
		
	/**
	 * This method and deactivate, reset, configure, restore and the board methods pass their
	 * ProgressIndicator handles through untouched; the delegate decides how progress is reported
	 * on them.
	 */
	public int activate(se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.activate(progressHandle);
	}
	
	public int deactivate(se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.deactivate(progressHandle);
	}
	
	public int getConnectionType()
	{
		return _delegate.getConnectionType();
	}
	
	public int reset(se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.reset(progressHandle);
	}
	
	public int reinitialize()
	{
		return _delegate.reinitialize();
	}
	
	public int resetAlarm()
	{
		return _delegate.resetAlarm();
	}
	
	public int clearServiceMessages()
	{
		return _delegate.clearServiceMessages();
	}
	
	public int logPrinter()
	{
		return _delegate.logPrinter();
	}
	
	public int logReset()
	{
		return _delegate.logReset();
	}
	
	/**
	 * provider goes to the delegate unchanged; the tie makes no null or empty check on it.
	 */
	public int fillDataBaseWithDefaults(java.lang.String provider)
	{
		return _delegate.fillDataBaseWithDefaults(provider);
	}
	
	public int configure(se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.configure(progressHandle);
	}
	
	public int restore(java.lang.String fileName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.restore(fileName, progressHandle);
	}
	
	public int backup(java.lang.String path)
	{
		return _delegate.backup(path);
	}
	
	public int resetBoard(java.lang.String boardName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.resetBoard(boardName, progressHandle);
	}
	
	public int replaceBoard(java.lang.String boardName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.replaceBoard(boardName, progressHandle);
	}
	
	public int removeBoard(java.lang.String boardName, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progressHandle)
	{
		return _delegate.removeBoard(boardName, progressHandle);
	}
	
	/**
	 * Both StrSeqHolder arguments are outputs for the delegate to fill; the tie only relays the
	 * int result.
	 */
	public int getCountryList(se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder countries, se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder currentProfile)
	{
		return _delegate.getCountryList(countries, currentProfile);
	}
	
}
