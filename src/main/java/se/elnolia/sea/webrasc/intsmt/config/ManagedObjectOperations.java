package se.elnolia.sea.webrasc.intsmt.config;

/**
 * <p>
 * The interface of ManagedObject
 */
public interface ManagedObjectOperations
{
    /**
     * Returns value of a named attribute for a managed object
     * 
     * @param attribute
     *            attribute name
     * @param attributeVal
     *            receives the attribute name-value
     * @param errorInfo
     *            receives error information
     * @return status code
     */
    int getAttribute(String attribute, AttValHolder attributeVal, ErrorInfoHolder errorInfo);

    /**
     * Returns values of named attributes for a managed object
     * 
     * @param attribute
     *            attribute names
     * @param attributeVal
     *            receives the attribute name-values
     * @param errorInfo
     *            receives error information
     * @return status code
     */
    int getAttributes(String[] attribute, AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo);

    /**
     * Returns values of all attributes for a managed object
     * 
     * @param attributeVal
     *            receives the attribute name-values
     * @param errorInfo
     *            receives error information
     * @return status code
     */
    int getAllAttributes(AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo);

    /**
     * Changes value of a named attribute for a managed object
     * 
     * @param attributeVal
     *            attribute name and new value
     * @param errorInfo
     *            receives error information
     * @return Status code
     */
    int setAttribute(AttVal attributeVal, ErrorInfoHolder errorInfo);

    /**
     * Changes values of named attributes for a managed object
     * 
     * @param attributeVal
     *            attribute names and new values
     * @param errorInfo
     *            receives error information
     * @return Status code
     */
    int setAttributes(AttVal[] attributeVal, ErrorInfoSeqHolder errorInfo);

    /**
     * Dumps managed object data into a file
     * 
     * @param targetFileName
     *            the filename which dumping to
     * @param isNewFile
     *            whether to create a new file
     * @param mangedObject
     *            which managed objects the data will be dumped
     * @param callback
     *            operation process callback
     * @return Status code
     */
    int dump(String targetFileName, boolean isNewFile, String[] mangedObject, ProgressIndicator callback);

    /**
     * Could the manageable object be modifiable (configurable)
     * 
     * @return true if it could be modified, otherwise false
     */
    boolean canModify();
} // interface ManagedObjectOperations
