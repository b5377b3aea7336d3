/*
 * Marks a CORBA object reference that offers the managed-object operations.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface ManagedObject extends ManagedObjectOperations, org.omg.CORBA.Object, IDLEntity{
} // interface ManagedObject
