package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Interface definition : Directory
 */
public interface Directory
	extends DirectoryOperations, ManagedObject, org.omg.CORBA.portable.IDLEntity
{
} // interface Directory
