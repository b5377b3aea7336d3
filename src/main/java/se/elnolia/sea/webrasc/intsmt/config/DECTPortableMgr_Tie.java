/*
 * Adapts any DECTPortableMgrOperations object to the _DECTPortableMgrImplBase skeleton by
 * delegation. Every method passes its arguments unchanged to the delegate and returns its result
 * unchanged, including the ManagedObject attribute, dump and canModify calls as well as the
 * portable calls. The delegate must be supplied through the one-argument constructor before any
 * request is served. The class adds no state, checks or error handling, so the delegate alone
 * fills holder parameters and chooses return codes.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Configuration of the Portables
 */

public class DECTPortableMgr_Tie extends _DECTPortableMgrImplBase
{
	/**
	 * Single target of all forwarded calls; it is null when the no-argument constructor was used,
	 * and then each method here throws NullPointerException.
	 */
	private DECTPortableMgrOperations _delegate;
	
	public DECTPortableMgr_Tie()
	{}
	
	public DECTPortableMgr_Tie(
	DECTPortableMgrOperations delegate)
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
	
	public boolean canModify()
	{
		return _delegate.canModify();
	}
		
	/**
	 * The delegate fills portables.value; this method does not read or change the holder itself.
	 */
	public int getPortableInfo(se.elnolia.sea.webrasc.intsmt.config.DECTPortableInfoSeqHolder portables)
	{
		return _delegate.getPortableInfo(portables);
	}
	
	public int syncNumbers(boolean doAdd, boolean doRemove, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
	{
		return _delegate.syncNumbers(doAdd, doRemove, progress);
	}
	
	public int subscribe(java.lang.String mobileDN, java.lang.String serviceProfile, org.omg.CORBA.StringHolder username, org.omg.CORBA.StringHolder password)
	{
		return _delegate.subscribe(mobileDN, serviceProfile, username, password);
	}
	
	public int unsubscribe(java.lang.String mobileDN)
	{
		return _delegate.unsubscribe(mobileDN);
	}
	
}
