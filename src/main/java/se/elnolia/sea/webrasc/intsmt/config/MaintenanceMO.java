/*
 * Combines the maintenance operations with the managed-object remote reference type.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface MaintenanceMO extends MaintenanceMOOperations, ManagedObject, IDLEntity{
} // interface MaintenanceMO
