/*
 * CORBA IDL entity type combining DECTOperations with the ManagedObject interface.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface DECT extends DECTOperations, ManagedObject, IDLEntity {
}
