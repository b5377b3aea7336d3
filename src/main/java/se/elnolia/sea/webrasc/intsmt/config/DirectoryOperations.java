/*
 * Declares the operations of the Directory interface in the Java mapping of CORBA IDL. Each method
 * declared here returns an int, takes its inputs as plain values or arrays, and hands its results
 * back through Holder arguments, whose public value field the implementation sets so the caller
 * can read it after the call. The interface extends ManagedObjectOperations, so an implementer
 * must also provide the attribute, dump and canModify operations that Directory_Tie forwards.
 * Directory joins it with ManagedObject and IDLEntity.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Interface definition : DirectoryOperations
 */
public interface DirectoryOperations
	extends ManagedObjectOperations
{
	/**
	 * Single lookup by dirNum: one DirInfo goes back through dirInfo and error details through
	 * errorInfo, the pattern the list methods repeat with a DirInfoSeqHolder.
	 */
	public int getDirInfo (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirInfoHolder dirInfo,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	public int listDirNumsWith (String dirNum,boolean rangeMatch,byte[] attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	/**
	 * Takes the same arguments as listDirNumsWith plus a second number string, toDirNum, placed
	 * right after dirNum.
	 */
	public int listDirNumsWithin (String dirNum,String toDirNum,boolean rangeMatch,byte[] attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	/**
	 * Batch operation: the DirInfo array is input, and errors come back as a sequence through
	 * ErrorInfoSeqHolder rather than one ErrorInfo.
	 */
	public int assignDirNums (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfos);

	/**
	 * The only operation here whose result is plain strings, returned through StrSeqHolder from
	 * the common package.
	 */
	public int listCANSeries (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder series,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	public int listCANNamesWith (String canName,boolean rangeMatch,String[] ascending,boolean conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	public int listCANNames (String canName,boolean rangeMatch,String[] ascending,boolean conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	public int listCANNamesWithin (String from,String to,boolean fromInclusive,String[] toInclusive,boolean attributes,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	/**
	 * Shaped like assignDirNums but with an extra boolean, strict, between the input array and the
	 * error sequence holder.
	 */
	public int assignCANNames (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] canNames,boolean strict,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorInfos);

	public int listDirNamesWith (String dirName,boolean rangeMatch,boolean conflicting,byte[] targeting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	public int listDirNames (String dirName,boolean rangeMatch,boolean ascending,byte[] conflicting,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder dirInfos,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfo);

	/**
	 * In this signature the result sequence holder is the parameter named clause and the
	 * ErrorInfoHolder is the one named dirInfos, so go by type and position, not by name.
	 */
	public int listDirNamesWithin (String from,String to,boolean fromInclusive,boolean toInclusive,byte[] ascending,se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder clause,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder dirInfos);

	public int assignDirNames (se.elnolia.sea.webrasc.intsmt.config.DirInfo[] dirNames,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errorMessages);

	/**
	 * Returns DirRange sequences through DirRangeSeqHolder, the holder that marshals DirRange
	 * arrays with DirRangeSeqHelper.
	 */
	public int listFreeDirNumRanges (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHolder dirNumRanges,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfos);

	public int listFreeDirNumSeries (String dirNum,se.elnolia.sea.webrasc.intsmt.config.DirRangeSeqHolder dirNumRange,se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errorInfos);

} // interface DirectoryOperations
