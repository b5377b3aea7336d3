package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.StringHolder;

/**
 * Configuration of the Portables
 */

public interface DECTPortableMgrOperations 
	extends ManagedObjectOperations
{
	/**
	 * Return all portable information objects in the system
	 */
	int getPortableInfo(DECTPortableInfoSeqHolder portables);
	/**
	 * Combine the systems information with the external systems
	 */
	int syncNumbers(boolean doAdd, boolean doRemove, ProgressIndicator progress);
	/**
	 * Subscribe Portable
	 */
	int subscribe(String mobileDN, String serviceProfile, StringHolder username, StringHolder password);
	/**
	 * Unsubscribe Portable
	 */
	int unsubscribe(String mobileDN);
} // DECTPortableMgrOperations
