/*
 * Adapts any ReportInterfaceOperations object into a subclass of _ReportInterfaceImplBase by
 * delegation rather than inheritance. Every method, report and managed-object alike, passes its
 * arguments unchanged to the stored delegate and returns that delegate's int or boolean. Holder
 * arguments are therefore filled by the delegate, and errors surface exactly as it reports them.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHolder;

public class ReportInterface_Tie extends _ReportInterfaceImplBase
{
	/**
	 * Target of every forwarded call, set only by the one-argument constructor.
	 */
	private ReportInterfaceOperations _delegate;
	/**
	 * Leaves the delegate null, so any call on an object built this way throws
	 * NullPointerException.
	 */
	public ReportInterface_Tie()
	{
	}
	public ReportInterface_Tie(ReportInterfaceOperations delegate)
	{
		_delegate = delegate;
	}
	public int getReportList(StrSeqHolder reportList, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder e)
	{
		return _delegate.getReportList(reportList, e);
	}
	public int getReportFields(String reportName, StrSeqHolder fieldNames, StrSeqHolder fieldTypes, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder e)
	{
		return _delegate.getReportFields(reportName, fieldNames, fieldTypes, e);
	}
	public int runReport(String reportName, int[] criteria, int flags, StrSeqHolder headers, StrSeqHolder names, StrSeqSeqHolder data, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator p, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder e)
	{
		return _delegate.runReport(reportName, criteria, flags, headers, names, data, p, e);
	}
	/**
	 * The attribute, dump and canModify calls come from ManagedObjectOperations, which the
	 * delegate's type extends.
	 */
	public int getAttribute(String attrName, AttValHolder attr, ErrorInfoHolder e)
	{
		return _delegate.getAttribute(attrName, attr, e);
	}
	public int getAttributes(String[] attrNames, AttValSeqHolder attrList, ErrorInfoHolder e)
	{
		return _delegate.getAttributes(attrNames, attrList, e);
	}
	public int getAllAttributes(AttValSeqHolder attrList, ErrorInfoHolder e)
	{
		return _delegate.getAllAttributes(attrList, e);
	}
	public int setAttribute(AttVal attr, ErrorInfoHolder e)
	{
		return _delegate.setAttribute(attr, e);
	}
	public int setAttributes(AttVal[] attrList, ErrorInfoSeqHolder e)
	{
		return _delegate.setAttributes(attrList, e);
	}
	public int dump(String option, boolean navigable, String[] exclude, ProgressIndicator p)
	{
		return _delegate.dump(option, navigable, exclude, p);
	}
	public boolean canModify()
	{
		return _delegate.canModify();
	}
}
