/*
 * Adapts any ManagedObjectOperations implementation to the _ManagedObjectImplBase base class by
 * forwarding each of the seven operations, with its arguments unchanged, to a stored delegate and
 * returning that delegate's result. The holder arguments pass straight through, so values the
 * delegate places in them reach the caller.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class ManagedObject_Tie extends _ManagedObjectImplBase
{

    /**
     * Must be non-null before any operation is invoked, since every method dereferences it; the
     * no-argument constructor leaves it null.
     */
    private ManagedObjectOperations _delegate;

    public ManagedObject_Tie()
    {
    }

    public ManagedObject_Tie(ManagedObjectOperations delegate)
    {
	_delegate = delegate;
    }

    public int getAttribute(String attribute, AttValHolder attributeVal, ErrorInfoHolder errorInfo)
    {
	return _delegate.getAttribute(attribute, attributeVal, errorInfo);
    }  // getAttribute

    public int getAttributes(String[] attribute, AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo)
    {
	return _delegate.getAttributes(attribute, attributeVal, errorInfo);
    } // getAttributes

    public int getAllAttributes(AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo)
    {
	return _delegate.getAllAttributes(attributeVal, errorInfo);
    } // getAllAttributes

    public int setAttribute(AttVal attributeVal, ErrorInfoHolder errorInfo)
    {
	return _delegate.setAttribute(attributeVal, errorInfo);
    } // setAttribute

    public int setAttributes(AttVal[] attributeVal, ErrorInfoSeqHolder errorInfo)
    {
	return _delegate.setAttributes(attributeVal, errorInfo);
    } // setAttributes

    public int dump(String targetFileName, boolean isNewFile, String[] managedObject, ProgressIndicator callback)
    {
	return _delegate.dump(targetFileName, isNewFile, managedObject, callback);
    } // dump

    public boolean canModify()
    {
	return _delegate.canModify();
    }

} // class ManagedObject_Tie
