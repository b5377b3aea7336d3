/*
 * Lets an object that implements DirectoryOperations serve behind the CORBA skeleton
 * _DirectoryImplBase without having to extend it. Each method passes its arguments unchanged and
 * in the same order to the delegate and returns the delegate's result as is. Holder arguments are
 * the very objects the caller passed, so whatever the delegate stores in their value fields is
 * what the caller reads back. The delegate is private and is set only by the one-argument
 * constructor; after the no-argument constructor it stays null, and any operation then throws
 * NullPointerException. The class holds no other state.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Tie class for : Directory
 * 
 * @see se.elnolia.sea.webrasc.intsmt.config.DirectoryOperations
 */ 
public class Directory_Tie
	extends _DirectoryImplBase
{
	//	Constructors

	public Directory_Tie()
	{
	}

	/**
	 * Stores the reference, not a copy, so the tie and any other holder of the delegate share one
	 * implementation object; a null argument is accepted here and fails only at the first
	 * forwarded call.
	 */
	public Directory_Tie(DirectoryOperations delegate)
	{
		// The parameter shadows the field, so the this qualifier is what makes the assignment
		// reach the field.
		this.delegate = delegate;
	}

	//	implementation 'se.elnolia.sea.webrasc.intsmt.config.DirectoryOperations' of Directory_Tie

	public int getDirInfo (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirInfoHolder dirInfo,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		// Forwarding template for every method below: no checks, no conversion, no exception
		// handling, so a RuntimeException from the delegate propagates to the caller unchanged.
		return delegate.getDirInfo(dirNum,dirInfo,errorInfo);
	} // getDirInfo;

	public int listDirNumsWith (String dirNum,boolean rangeMatch,byte[] attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listDirNumsWith(dirNum,rangeMatch,attributes,dirInfos,errorInfo);
	} // listDirNumsWith;

	public int listDirNumsWithin (String dirNum,String toDirNum,boolean rangeMatch,byte[] attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listDirNumsWithin(dirNum,toDirNum,rangeMatch,attributes,dirInfos,errorInfo);
	} // listDirNumsWithin;

	public int assignDirNums (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfos)
	{
		// The DirInfo array is passed by reference, so changes the delegate makes to its elements
		// are visible to the caller.
		return delegate.assignDirNums(dirInfos,errorInfos);
	} // assignDirNums;

	public int listCANSeries (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder series,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listCANSeries(series,errorInfo);
	} // listCANSeries;

	public int listCANNamesWith (String canName,boolean rangeMatch,String[] ascending,boolean conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listCANNamesWith(canName,rangeMatch,ascending,conflicting,dirInfos,errorInfo);
	} // listCANNamesWith;

	public int listCANNames (String canName,boolean rangeMatch,String[] ascending,boolean conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listCANNames(canName,rangeMatch,ascending,conflicting,dirInfos,errorInfo);
	} // listCANNames;

	public int listCANNamesWithin (String from,String to,boolean fromInclusive,String[] toInclusive,boolean attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		// Arguments keep their declared positions, including the String[] toInclusive and boolean
		// attributes; reordering them here would silently mismatch the delegate's parameters.
		return delegate.listCANNamesWithin(from,to,fromInclusive,toInclusive,attributes,dirInfos,errorInfo);
	} // listCANNamesWithin;

	public int assignCANNames (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] canNames,boolean strict,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfos)
	{
		return delegate.assignCANNames(canNames,strict,errorInfos);
	} // assignCANNames;

	public int listDirNamesWith (String dirName,boolean rangeMatch,boolean conflicting,byte[] targeting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listDirNamesWith(dirName,rangeMatch,conflicting,targeting,dirInfos,errorInfo);
	} // listDirNamesWith;

	public int listDirNames (String dirName,boolean rangeMatch,boolean ascending,byte[] conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.listDirNames(dirName,rangeMatch,ascending,conflicting,dirInfos,errorInfo);
	} // listDirNames;

	public int listDirNamesWithin (String from,String to,boolean fromInclusive,boolean toInclusive,byte[] ascending,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder clause,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder dirInfos)
	{
		// The holder named dirInfos is the ErrorInfoHolder and clause is the DirInfoSeqHolder,
		// passed in the same positions the delegate declares.
		return delegate.listDirNamesWithin(from,to,fromInclusive,toInclusive,ascending,clause,dirInfos);
	} // listDirNamesWithin;

	public int assignDirNames (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] dirNames,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorMessages)
	{
		return delegate.assignDirNames(dirNames,errorMessages);
	} // assignDirNames;

	public int listFreeDirNumRanges (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHolder dirNumRanges,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfos)
	{
		return delegate.listFreeDirNumRanges(dirNum,dirNumRanges,errorInfos);
	} // listFreeDirNumRanges;

	public int listFreeDirNumSeries (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHolder dirNumRange,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfos)
	{
		return delegate.listFreeDirNumSeries(dirNum,dirNumRange,errorInfos);
	} // listFreeDirNumSeries;

	/**
	 * The attribute methods from here on are not declared in DirectoryOperations itself but are
	 * inherited through ManagedObjectOperations, and they are forwarded the same way.
	 */
	public int getAttribute (String attName,se.elnolia.sea.webrasc.intsmt.config.AttValHolder attMsg,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.getAttribute(attName,attMsg,errorInfo);
	} // getAttribute;

	public int getAttributes (String[] attrNames,se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attMsg,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.getAttributes(attrNames,attMsg,errorInfo);
	} // getAttributes;

	public int getAllAttributes (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attMsg,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.getAllAttributes(attMsg,errorInfo);
	} // getAllAttributes;

	public int setAttribute (se.elnolia.sea.webrasc.intsmt.config.AttVal attVal,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo)
	{
		return delegate.setAttribute(attVal,errorInfo);
	} // setAttribute;

	public int setAttributes (se.elnolia.sea.webrasc.intsmt.config.AttVal[] attVals,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfos)
	{
		// Batch counterpart of setAttribute: errors come back as a sequence in errorInfos instead
		// of a single ErrorInfoHolder.
		return delegate.setAttributes(attVals,errorInfos);
	} // setAttributes;

	public int dump (String start,boolean end,String[] limit,se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator total)
	{
		// The ProgressIndicator is handed to the delegate as the same object, so any use the
		// delegate makes of it acts on the caller's instance.
		return delegate.dump(start,end,limit,total);
	} // dump;

	public boolean canModify ()
	{
		// The only forwarded operation with no arguments and a boolean result, returned without
		// change.
		return delegate.canModify();
	} // canModify;

	//	Data Members

	// Object reference to implementation
	private se.elnolia.sea.webrasc.intsmt.config.DirectoryOperations delegate;

} // class Directory_Tie
